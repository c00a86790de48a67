// Stand-in for Minecraft's world border: a square around 0,0 of the game's default size.
package net.minecraft.world.level.border;

import net.minecraft.world.phys.AABB;

public class WorldBorder {
    private final double size = 59999968;

    public boolean m_61935_(AABB box) {
        return box.f_82291_ > -size / 2 && box.f_82288_ < size / 2 && box.f_82293_ > -size / 2 && box.f_82290_ < size / 2;
    }
}
