// Stand-in for Minecraft's view frustum: a box around the camera, out to the render distance.
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private final AABB view;

    public Frustum(AABB view) {
        this.view = view;
    }

    public boolean m_113029_(AABB box) {
        return view.m_82381_(box);
    }
}
