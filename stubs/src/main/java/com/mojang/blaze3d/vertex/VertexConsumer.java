// Stand-in for Mojang's vertex consumer: records the vertices drawn into one buffer (their count, the last colour and light, the farthest reach from the origin, the sprites of the quads).
package com.mojang.blaze3d.vertex;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class VertexConsumer {
    /** What the buffer draws: a render type's name and texture, or a particle sheet's. */
    public final String what;
    public int vertices;
    public int red = -1;
    public int green = -1;
    public int blue = -1;
    public int alpha = -1;
    public int light = -1;
    public float reach;
    /** The sprites of the baked quads put in. */
    public final Set<String> sprites = new LinkedHashSet<>();

    public VertexConsumer(String what) {
        this.what = what;
    }

    public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f at = pose.transformPosition(new Vector3f(x, y, z));
        reach = Math.max(reach, at.length());
        vertices++;
        return this;
    }

    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
        return this;
    }


    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    public VertexConsumer m_86008_(int overlay) {
        return this;
    }

    public VertexConsumer m_85969_(int light) {
        this.light = light;
        return this;
    }

    public VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        return this;
    }

    public void m_5752_() {
    }

    /** A baked quad: its four corners on the side of the unit cube it faces (the middle plane of z when it faces none). */
    public void m_85987_(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, int light, int overlay) {
        sprites.add(String.valueOf(quad.sprite()));
        Direction face = quad.direction();
        int axis = face == null ? 2 : face.m_122434_().ordinal();
        float side = face == null ? 0.5F : face.m_122429_() + face.m_122430_() + face.m_122431_() > 0 ? 1 : 0;
        for (int corner = 0; corner < 8; corner++) {
            float[] at = {corner & 1, (corner >> 1) & 1, (corner >> 2) & 1};
            if (at[axis] == (face == null ? 0 : side)) {
                at[axis] = side;
                m_252986_(pose.m_252922_(), at[0], at[1], at[2]).m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), 255).m_86008_(overlay).m_85969_(light).m_5752_();
            }
        }
    }

    @Override
    public String toString() {
        return what + ": " + vertices + " vertices" + (alpha < 0 ? "" : ", colour " + red + "," + green + "," + blue + "," + alpha)
                + (light < 0 ? "" : ", light " + light) + String.format(", reach %.2f", reach) + (sprites.isEmpty() ? "" : ", sprites " + sprites);
    }
}
