/*
 * Builds the fang model as a shaft part with a prongs part beneath it, so turning the shaft turns
 * the whole fang. upSideDown flips the shaft about z, and m_7695_ draws from the root. The render
 * type comes from the function passed to Model's constructor.
 */
package com.meldevan.immortalers_delight.client.model.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * The pierce soul's fang: a long shaft with a head of three prongs, drawn like a thrown trident.
 */
public class SurveyorFangModel extends Model {
    public static final ModelLayerLocation SURVEYOR_FANG = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "surveyor_fang"), "main");
    /**
     * The root is kept whole, so upSideDown can look up the shaft by name and m_7695_ can draw the
     * full tree.
     */
    private final ModelPart root;

    public SurveyorFangModel(ModelPart root) {
        // Model keeps this function and uses it to make the render type for a given texture.
        super(RenderType::m_110458_);
        this.root = root;
    }

    public static LayerDefinition createLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        // The shaft is one unit thick and 25 long, running from y 2 to 27.
        PartDefinition shaft = partdefinition.m_171599_("shaft", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-0.5F, 2.0F, -0.5F, 1.0F, 25.0F, 1.0F), PartPose.f_171404_);
        // The prongs are a child of the shaft. A 3-wide bar spans y 0 to 2. Two side prongs stand
        // at x -2.5 and 1.5 from y -3 to 1 and share texture spot 4,3. A centre prong runs from y
        // -4 to 0.
        shaft.m_171599_("prongs", CubeListBuilder.m_171558_().m_171514_(4, 0).m_171481_(-1.5F, 0.0F, -0.5F, 3.0F, 2.0F, 1.0F)
                .m_171514_(4, 3).m_171481_(-2.5F, -3.0F, -0.5F, 1.0F, 4.0F, 1.0F)
                .m_171514_(4, 3).m_171481_(1.5F, -3.0F, -0.5F, 1.0F, 4.0F, 1.0F)
                .m_171514_(8, 3).m_171481_(-0.5F, -4.0F, -0.5F, 1.0F, 4.0F, 1.0F), PartPose.f_171404_);
        // The texture sheet is 32 by 32.
        return LayerDefinition.m_171565_(meshdefinition, 32, 32);
    }

    /**
     * Turns the fang head down. It sets the angle rather than adding to it, so the renderer can
     * call it every frame.
     */
    public void upSideDown() {
        // A half turn (π) about z; the prongs, being a child of the shaft, turn with it.
        this.root.m_171324_("shaft").f_104205_ = (float) Math.PI;
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Drawing from the root renders the shaft and the prongs under it.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
