/*
 * Builds the soul infuser boss model as a tree under one part, "all": head, body, base and three
 * rings, with twelve identical small cubes hanging from body. The constructor looks up each child
 * by the names createBodyLayer gives, so those names must stay in step. m_6973_ resets every part
 * each frame, the animations then pose the public fields, and m_7695_ draws "all" and everything
 * below it.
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
 * The hijacked soul infuser: a base and a body with twelve upper parts, a head and three rings,
 * all under one part. SoulInfuserAnimations poses it; its rest pose is the folded one.
 */
public class SoulInfuserModel<T extends Entity> extends EntityModel<T> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "hijacked_soul_infuser"), "main");

    /**
     * Kept only so that m_6973_ can reach every part, including those outside "all".
     */
    private final ModelPart root;
    /**
     * Every drawn part must sit under "all", since m_7695_ draws only this part.
     */
    public final ModelPart all;
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart base;
    public final ModelPart ring_up;
    public final ModelPart ring_center;
    public final ModelPart ring_down;
    public final ModelPart upper_body_parts0;
    public final ModelPart upper_body_parts1;
    public final ModelPart upper_body_parts2;
    public final ModelPart upper_body_parts3;
    public final ModelPart upper_body_parts4;
    public final ModelPart upper_body_parts5;
    public final ModelPart upper_body_parts6;
    public final ModelPart upper_body_parts7;
    public final ModelPart upper_body_parts8;
    public final ModelPart upper_body_parts9;
    public final ModelPart upper_body_parts10;
    public final ModelPart upper_body_parts11;

    public SoulInfuserModel(ModelPart root) {
        this.root = root;
        this.all = root.m_171324_("all");
        this.head = all.m_171324_("head");
        this.body = all.m_171324_("body");
        this.base = all.m_171324_("base");
        this.ring_up = all.m_171324_("ring_up");
        this.ring_center = all.m_171324_("ring_center");
        this.ring_down = all.m_171324_("ring_down");
        // The upper parts are children of body, so they move with whatever pose body is given.
        this.upper_body_parts0 = body.m_171324_("upper_body_parts0");
        this.upper_body_parts1 = body.m_171324_("upper_body_parts1");
        this.upper_body_parts2 = body.m_171324_("upper_body_parts2");
        this.upper_body_parts3 = body.m_171324_("upper_body_parts3");
        this.upper_body_parts4 = body.m_171324_("upper_body_parts4");
        this.upper_body_parts5 = body.m_171324_("upper_body_parts5");
        this.upper_body_parts6 = body.m_171324_("upper_body_parts6");
        this.upper_body_parts7 = body.m_171324_("upper_body_parts7");
        this.upper_body_parts8 = body.m_171324_("upper_body_parts8");
        this.upper_body_parts9 = body.m_171324_("upper_body_parts9");
        this.upper_body_parts10 = body.m_171324_("upper_body_parts10");
        this.upper_body_parts11 = body.m_171324_("upper_body_parts11");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition all = mesh.m_171576_().m_171599_("all", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // The head is an 8-unit cube centred on its pivot, 16 units up from the model's origin.
        all.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4, -4, -4, 8, 8, 8), PartPose.m_171419_(0, 16, 0));
        PartDefinition body = all.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171481_(-6, 0, -6, 12, 4, 12), PartPose.f_171404_);
        all.m_171599_("base", CubeListBuilder.m_171558_().m_171514_(0, 32).m_171481_(-8, -4, -8, 16, 4, 16), PartPose.f_171404_);
        // The rings sit at heights 18, 14 and 10 and share texture row 52. The middle one is 16
        // wide, and the outer two are 14.
        all.m_171599_("ring_up", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171481_(-7, -1, -7, 14, 1, 14), PartPose.m_171419_(0, 18, 0));
        all.m_171599_("ring_center", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171481_(-8, -1, -8, 16, 1, 16), PartPose.m_171419_(0, 14, 0));
        all.m_171599_("ring_down", CubeListBuilder.m_171558_().m_171514_(0, 52).m_171481_(-7, -1, -7, 14, 1, 14), PartPose.m_171419_(0, 10, 0));
        // Builds names upper_body_parts0 to upper_body_parts11, which match the twelve fields.
        // Each starts at a zero pose, so all twelve overlap until the animation moves them.
        for (int i = 0; i < 12; i++) {
            body.m_171599_("upper_body_parts" + i, CubeListBuilder.m_171558_().m_171514_(48, 0).m_171481_(-2, 0, -2, 4, 4, 4), PartPose.f_171404_);
        }
        // The texture is 64 by 128; the taller sheet fits the ring rows from 52 down and the parts
        // at x 48.
        return LayerDefinition.m_171565_(mesh, 64, 128);
    }

    /** Back to the rest pose, for the animation of the frame to pose it anew. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part under the root is reset, so a part the current animation does not touch falls
        // back to its rest pose.
        root.m_171331_().forEach(ModelPart::m_233569_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        // Drawing from "all" leaves the root's own pose out.
        all.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }
}
