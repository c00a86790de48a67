/*
 * Builds and animates a flat, two-layer model of 64-by-64 planes that hang from one root part
 * lowered 24 units. The outer plane sits half a unit above the root and the inner plane one unit
 * above it. The animation method first resets every part's pose. Before tick 6 it shows the outer
 * plane, turned in quarter turns, and grows the inner plane. After that it shows only the inner
 * plane, which holds its reset size and then shrinks from tick 20. scaleModel multiplies the
 * root's scale, so it must run after the animation method or that method's reset will undo it.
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;

public class SoulFireHitboxEntityModel<T extends Entity> extends EntityModel<T> {
	/**
	 * Layer key that the renderer uses to bake createBodyLayer into the root passed to the
	 * constructor.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "soul_fire_hitbox"), "main");
	private final ModelPart all;
	private final ModelPart outside;
	private final ModelPart inside;

	public ModelPart getOutside() {
		return outside;
	}

	public ModelPart getInside() {
		return inside;
	}

	/**
	 * Child names must match those in createBodyLayer, or the lookup fails.
	 */
	public SoulFireHitboxEntityModel(ModelPart root) {
		this.all = root.m_171324_("all");
		this.outside = all.m_171324_("outside");
		this.inside = all.m_171324_("inside");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition all = partdefinition.m_171599_("all", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// A plane with zero height, 64 wide and deep, centred on the root. Its texture starts at u
		// -64 on the 128-square sheet.
		all.m_171599_("outside", CubeListBuilder.m_171558_().m_171514_(-64, 0).m_171488_(-32.0F, -0.5F, -32.0F, 64.0F, 0.0F, 64.0F, new CubeDeformation(0.0F))
		, PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		all.m_171599_("inside", CubeListBuilder.m_171558_().m_171514_(-64, 64).m_171488_(-32.0F, -1.0F, -32.0F, 64.0F, 0.0F, 64.0F, new CubeDeformation(0.0F))
		, PartPose.m_171419_(0.0F, 0.0F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 128, 128);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		// Clears the rotation and scale left from the previous frame before new values are
		// applied.
		all.m_171331_().forEach(ModelPart::m_233569_);
		if(ageInTicks < 6.0F){
			inside.f_104207_ = ageInTicks > 0.0F;
			outside.f_104207_ = true;
			// Each 5 units of limbSwingAmount adds a 90 degree turn about y, with the fraction
			// dropped. For example, 12 gives 2 turns, or 180 degrees.
			int quarterTurns = (int) (limbSwingAmount / 5.0F);
			outside.f_104204_ = (float)quarterTurns * 90 * ((float)Math.PI / 180F);
			if(ageInTicks > 0.0F){
				// Grows along 15 degrees of sine per tick. At tick 3 the scale is sin 45, about
				// 0.71, and it reaches 1 at tick 6.
				inside.f_233553_ = Mth.m_14031_(ageInTicks * 15.0F * ((float)Math.PI / 180F));
				inside.f_233554_ = Mth.m_14031_(ageInTicks * 15.0F * ((float)Math.PI / 180F));
				inside.f_233555_ = Mth.m_14031_(ageInTicks * 15.0F * ((float)Math.PI / 180F));
			}
		}
		else {
			inside.f_104207_ = true;
			outside.f_104207_ = false;
			if(ageInTicks > 20.0F){
				// Shrinks along 3 degrees of cosine per tick past 20. At tick 50 the scale is cos
				// 90, which is 0, and beyond that it turns negative.
				inside.f_233553_ = Mth.m_14089_((ageInTicks - 20.0F)*3 * ((float)Math.PI / 180F));
				inside.f_233554_ = Mth.m_14089_((ageInTicks - 20.0F)*3 * ((float)Math.PI / 180F));
				inside.f_233555_ = Mth.m_14089_((ageInTicks - 20.0F)*3 * ((float)Math.PI / 180F));
			}
		}
	}
	public void scaleModel(float size) {
		all.f_233553_ *= size;
		all.f_233554_ *= size;
		all.f_233555_ *= size;
	}
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		all.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
