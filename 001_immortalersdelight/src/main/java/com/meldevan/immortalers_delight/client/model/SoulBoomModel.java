/*
 * Builds a one-part entity model whose group part holds two flat 32-by-32 squares, one lying flat
 * and one stood upright. The renderer calls setupAnim with angles in degrees before drawing. The
 * usual m_6973_ hook does nothing, so the pose comes only from setupAnim. Drawing renders the
 * group part, which carries both squares.
 */
package com.meldevan.immortalers_delight.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The burst where the focused soul's beam lands: two crossed flat rings that spin.
 */
public class SoulBoomModel<T extends Entity> extends EntityModel<T> {
    /**
     * The layer this model is registered under and baked from.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "soul_boom"), "main");
    private final ModelPart boom;

    public SoulBoomModel(ModelPart root) {
        this.boom = root.m_171324_("boom");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // An empty group part; turning it turns both squares together.
        PartDefinition boom = partdefinition.m_171599_("boom", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The square has zero height, 32 wide on both x and z and centred on the origin, so it
        // lies flat.
        boom.m_171599_("ring", CubeListBuilder.m_171558_().m_171514_(-32, 0).m_171481_(-16.0F, 0.0F, -16.0F, 32.0F, 0.0F, 32.0F), PartPose.f_171404_);
        // The same square turned by π/2 about x stands upright, crossing the flat one at the
        // centre.
        boom.m_171599_("cross", CubeListBuilder.m_171558_().m_171514_(-32, 32).m_171481_(-16.0F, 0.0F, -16.0F, 32.0F, 0.0F, 32.0F), PartPose.m_171423_(0.0F, 0.0F, 0.0F, (float) Math.PI / 2F, 0.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Left empty on purpose: the pose is set only through setupAnim.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    /**
     * Tilts the burst by xRot and zRot, spins it by spin, and turns it by the yaw and pitch; all in
     * degrees.
     */
    public void setupAnim(float xRot, float zRot, float spin, float yaw, float pitch) {
        // Tilt and pitch add up about x; for example, a tilt of 30 and a pitch of 15 give 45
        // degrees, about 0.785 radians.
        this.boom.f_104203_ = (float) Math.toRadians(xRot + pitch);
        // Spin and yaw share the y axis, so the renderer's yaw shifts the spin angle instead of
        // being stored on its own.
        this.boom.f_104204_ = (float) Math.toRadians(spin + yaw);
        this.boom.f_104205_ = (float) Math.toRadians(zRot);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        boom.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
