// Stand-in for Minecraft's model part: its cubes, children, place, rotation, scale and visibility; drawing one sends each visible cube's corners through the pose.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import net.minecraft.client.model.geom.builders.CubeListBuilder;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public float f_233553_ = 1.0F;
    public float f_233554_ = 1.0F;
    public float f_233555_ = 1.0F;
    public boolean f_104207_ = true;
    private final List<CubeListBuilder.Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<CubeListBuilder.Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new java.util.NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    public void m_171322_(PartPose pose) {
        f_104200_ = pose.f_171405_();
        f_104201_ = pose.f_171406_();
        f_104202_ = pose.f_171407_();
        f_104203_ = pose.f_171408_();
        f_104204_ = pose.f_171409_();
        f_104205_ = pose.f_171410_();
        f_233553_ = f_233554_ = f_233555_ = 1.0F;
    }

    /** Sets the pose the part was built with, which resetting brings back. */
    public void setInitialPose(PartPose pose) {
        initialPose = pose;
        m_171322_(pose);
    }

    public void m_233569_() {
        m_171322_(initialPose);
    }

    public void m_104227_(float x, float y, float z) {
        f_104200_ = x;
        f_104201_ = y;
        f_104202_ = z;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        poseStack.m_252781_(Axis.f_252403_.m_252961_(f_104205_));
        poseStack.m_252781_(Axis.f_252436_.m_252961_(f_104204_));
        poseStack.m_252781_(Axis.f_252529_.m_252961_(f_104203_));
        poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
    }

    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        if (!f_104207_) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        for (CubeListBuilder.Cube cube : cubes) {
            // Each corner is shared by three faces: 24 vertices a cube, as the game draws it
            for (int corner = 0; corner < 24; corner++) {
                // The corners go out in index order, eight at a time and three times over, with
                // colour, overlay and light but no texture coordinates or normals; the game
                // instead sends each of the six faces as four corners, with that face's UV and
                // normal.
                int c = corner % 8;
                consumer.m_252986_(poseStack.m_85850_().m_252922_(), ((c & 1) == 0 ? cube.minX() : cube.maxX()) / 16.0F,
                                ((c & 2) == 0 ? cube.minY() : cube.maxY()) / 16.0F, ((c & 4) == 0 ? cube.minZ() : cube.maxZ()) / 16.0F)
                        .m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                        .m_86008_(overlay).m_85969_(light).m_5752_();
            }
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }
}
