/*
 * Builds the model for a single flame shell that the soul fireball renderer draws around its
 * walnut. createBodyLayer defines the shell, setupAnim sets its rotation and place each frame, and
 * m_7695_ draws it. The render type comes from the function passed to Model's constructor.
 */
package com.meldevan.immortalers_delight.client.model.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The soul fireball's shell of flame, which the renderer draws around an obsidian walnut.
 */
public class SoulFireballEntityModel extends Model {
    /**
     * The layer location the shell is baked from.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "soul_fireball"), "main");
    private final ModelPart shell;

    public SoulFireballEntityModel(ModelPart root) {
        // Model keeps this texture-to-RenderType function and uses it when the renderer asks for
        // the model's render type.
        super(RenderType::m_110473_);
        this.shell = root.m_171324_("shell");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // A 16-unit cube centred on the origin; a CubeDeformation of 0.5 grows each face by half a
        // unit, so it is 17 wide.
        partdefinition.m_171599_("shell", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-8.0F, -8.0F, -8.0F, 16.0F, 16.0F, 16.0F, new CubeDeformation(0.5F)), PartPose.f_171404_);
        // The texture sheet is 64 by 32.
        return LayerDefinition.m_171565_(meshdefinition, 64, 32);
    }

    /**
     * Turns the shell by the given angles in degrees and sets its place in pixels. The partial
     * tick is taken but not needed, the angles being given whole.
     */
    public void setupAnim(float partialTick, float xRot, float yRot, float zRot, float y, float z) {
        // Degrees are turned into radians; for example, 90 becomes about 1.571.
        this.shell.f_104203_ = (float) Math.toRadians(xRot);
        this.shell.f_104204_ = (float) Math.toRadians(yRot);
        this.shell.f_104205_ = (float) Math.toRadians(zRot);
        // Only y and z are set, so x keeps the value it already has.
        this.shell.f_104201_ = y;
        this.shell.f_104202_ = z;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Draws the shell alone, with the colour and alpha the renderer passes.
        shell.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
