// Stand-in for Mojang's vertex consumer: records the vertices drawn into one buffer (their count, the last colour and light, the farthest reach from the origin).
package com.mojang.blaze3d.vertex;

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

    @Override
    public String toString() {
        return what + ": " + vertices + " vertices" + (alpha < 0 ? "" : ", colour " + red + "," + green + "," + blue + "," + alpha)
                + (light < 0 ? "" : ", light " + light) + String.format(", reach %.2f", reach);
    }
}
