/*
 * Builds the model for the huge smoke particle: two parts, "core" and "layer", with the same box
 * at the same pivot, the layer inflated by 1. The getters hand the particle each part so it can
 * turn them before drawing. m_6973_ is left empty, and m_7695_ draws the core and then the layer.
 */
package com.meldevan.immortalers_delight.client.model.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * The huge smoke's puff: a core cube and a slightly larger layer around it. The particle turns
 * each part itself before drawing.
 */
public class HugeSmokeParticleModel<T extends Entity> extends EntityModel<T> {
    /**
     * The layer location this model is baked from and registered under.
     */
    public static final ModelLayerLocation HUGE_SMOKE_PARTICLE = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "huge_smoke_particle"), "main");
    private final ModelPart core;
    private final ModelPart layer;

    public HugeSmokeParticleModel(ModelPart root) {
        this.core = root.m_171324_("core");
        this.layer = root.m_171324_("layer");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The core is a 16-unit cube from y -16 to 0 around its pivot; with the pivot at y 24, it
        // spans y 8 to 24.
        partdefinition.m_171599_("core", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        // The same box with a CubeDeformation of 1.0 grows by one unit on each side, so it is 18
        // wide and sits around the core. Its texture comes from row 32.
        partdefinition.m_171599_("layer", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171488_(-8.0F, -16.0F, -8.0F, 16.0F, 16.0F, 16.0F, new CubeDeformation(1.0F)), PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Gives the particle the part itself, so turning it changes what m_7695_ draws next.
     */
    public ModelPart getCore() {
        return core;
    }

    public ModelPart getLayer() {
        return layer;
    }

    /**
     * Empty: the particle turns the parts through the getters instead.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        core.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
        // The core is drawn first and the outer layer after it, both with the same colour and
        // alpha.
        layer.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
