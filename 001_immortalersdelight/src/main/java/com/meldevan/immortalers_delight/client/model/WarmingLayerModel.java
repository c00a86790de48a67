/*
 * Builds and animates a ripple made of two flat square planes, inside and outside, held under a
 * parent part named all. createBodyLayer defines the mesh, and the constructor looks the three
 * parts up by name. setupAnim must run before each render, because it writes the f_104207_ flag,
 * the angle and the scale fields that m_7695_ then draws with. Those fields persist on the parts
 * between calls, so each setupAnim call sets them again from the current tick. m_6973_ is empty,
 * so only the five-argument setupAnim moves the model.
 */
package com.meldevan.immortalers_delight.client.model;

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

/**
 * "Warming" 涟漪动画模型。
 * 外圈渲染在下方，内圈渲染在上方。
 * * 外圈在动画进度 0%~30% 内从最小半径扩散到最大半径，内圈在 40%~90% 内扩散；扩散结束后半径保持不变，旋转角度吸附到 90 度的整数倍。
 */
public class WarmingLayerModel<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "warming_layer"), "main");
	private final ModelPart all;
	private final ModelPart inside;
	private final ModelPart outside;

	/**
	 * 模型构造函数。
	 * @param root 根 ModelPart
	 */
	public WarmingLayerModel(ModelPart root) {
		this.all = root.m_171324_("all");
		this.inside = this.all.m_171324_("inside");
		this.outside = this.all.m_171324_("outside");
	}

	/**
	 * 创建模型层定义
	 */
	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		PartDefinition all = partdefinition.m_171599_("all", CubeListBuilder.m_171558_(), PartPose.m_171419_(0.0F, 24.0F, 0.0F));

		// Each child is a zero-height 128 by 128 box offset from all by its own small y value (-1
		// and -0.5), so the two planes never coincide.
		all.m_171599_("inside",
				CubeListBuilder.m_171558_()
						.m_171514_(-128, 0)
						.m_171488_(-64.0F, 0.0F, -64.0F, 128.0F, 0.0F, 128.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -1.0F, 0.0F));

		all.m_171599_("outside",
				CubeListBuilder.m_171558_()
						.m_171514_(-128, 128)
						.m_171488_(-64.0F, 0.0F, -64.0F, 128.0F, 0.0F, 128.0F, new CubeDeformation(0.0F)),
				PartPose.m_171419_(0.0F, -0.5F, 0.0F));

		return LayerDefinition.m_171565_(meshdefinition, 256, 256);
	}

	@Override
	public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	/**
	 * The radius at which scale is 1; a radius of 6 gives a factor of 1.5.
	 */
	private static final float BASE_MODEL_RADIUS = 4.0F;

	/**
	 * 设置模型动画。
	 *
	 * @param rMin 最小半径
	 * @param rMax 最大半径
	 * @param ageInTicks 当前时刻
	 * @param totalTicks 总生命周期时间
	 * @param omega 旋转角速度 (度/tick)，符号决定旋转方向。
	 * @return 外圈当前的扩散半径
	 */
	public float setupAnim(float rMin, float rMax, float ageInTicks, float totalTicks, float omega) {
		this.all.m_171331_().forEach(ModelPart::m_233569_);

		// Guards the division that gives p; with no lifetime both rings are hidden and the
		// returned radius is 0.
		if (totalTicks <= 0.0F) {
			this.inside.f_104207_ = false;
			this.outside.f_104207_ = false;
			return 0.0F;
		}

		// 受限的时间
		float clampedTicks = Mth.m_14036_(ageInTicks, 0.0F, totalTicks);

		// 动画进度 p (0.0 到 1.0)
		float p = clampedTicks / totalTicks;

		// --------------------------------------------------
		// 外圈 (Outside)
		// 涟漪：0% -> 0.3 (30%) | 旋转：0.3 之后吸附到 90 度的整数倍
		// --------------------------------------------------
		this.outside.f_104207_ = true;

		// Length of the outer spread phase; once settled, the outer angle is this length times
		// omega, e.g. totalTicks 20 and omega 7 give 6 × 7 = 42 degrees.
		float outsideDuration = totalTicks * 0.3F;

		// 1. 计算半径
		float outsideCurrentRadius;
		// p_norm runs from 0 to 1 over the first 30%: totalTicks 20 and ageInTicks 3 give p 0.15
		// and p_norm 0.5.
		if (p <= 0.3F) {
			float p_norm = p / 0.3F;
			outsideCurrentRadius = Mth.m_14179_(p_norm, rMin, rMax);
		} else {
			outsideCurrentRadius = rMax;
		}

		// 2. 计算旋转角度
		if (p <= 0.3F) {
			// ⚠️ 动态旋转阶段：角度随时间流畅变化
			float currentAngleDeg = ageInTicks * omega;
			// While the ring spreads, the angle is ageInTicks times omega, turned into radians at
			// 0.017453292 per degree.
			this.outside.f_104204_ = currentAngleDeg * 0.017453292F;

		} else {
			// ✅ 吸附稳定阶段：锁定到 90 度的整数倍

			// 计算外圈动画结束时刻（0.3 * totalTicks）的未修正总角度
			float totalAngleDeg = outsideDuration * omega;

			// 对总角度进行 90 度对齐
			float snappedAngleDeg = calculateSnappedAngle(totalAngleDeg, omega);

			// 将锁定角度应用到模型
			this.outside.f_104204_ = snappedAngleDeg * 0.017453292F;
		}


		// 计算 scale 并应用
		float outsideScale = outsideCurrentRadius / BASE_MODEL_RADIUS;
		// The same factor goes into f_233553_ and f_233555_, while f_233554_ is held at 1.
		this.outside.f_233553_ = outsideScale;
		this.outside.f_233554_ = 1.0F;
		this.outside.f_233555_ = outsideScale;

		// --------------------------------------------------
		// 内圈 (Inside)
		// 延迟扩散：0.4 -> 0.9 (50%) | 旋转：0.9 之后吸附到 90 度的整数倍
		// --------------------------------------------------
		if (p < 0.4F) {
			this.inside.f_104207_ = false; // 不渲染
		} else {
			this.inside.f_104207_ = true;
			// p_norm: (0.4 到 0.9) -> (0.0 到 +1.0)
			float insideEndTicks = totalTicks * 0.9F;
			// 1. 计算半径
			float insideCurrentRadius;
			if (p <= 0.9F) {
				// Dividing (p - 0.4) by about 0.5 maps the 40% to 90% span onto 0 to 1; p 0.65
				// gives 0.5.
				float p_norm = (p - 0.4F) / 0.49999997F;
				insideCurrentRadius = Mth.m_14179_(p_norm, rMin, rMax);

				// 2. 计算旋转角度
				// 动画进行阶段
				float insideActiveTicks = ageInTicks - (totalTicks * 0.4F);
				// Ticks are counted from the 40% mark, so the inner ring starts turning at angle
				// 0: totalTicks 20 and ageInTicks 10 give 2 active ticks.
				float currentAngleDeg = insideActiveTicks * omega;
				this.inside.f_104204_ = currentAngleDeg * 0.017453292F;
			} else {
				insideCurrentRadius = rMax;
				// ✅ 吸附稳定阶段：锁定到 90 度的整数倍

				// 计算内圈动画结束时刻（0.9 * totalTicks）的未修正总角度
				float totalActiveTicks = insideEndTicks - (totalTicks * 0.4F);
				// The settled inner angle uses the 90% end: with totalTicks 20 that is 18 - 8 = 10
				// active ticks, so omega 7 gives 70 degrees, which snaps to 90.
				float totalAngleDeg = totalActiveTicks * omega;

				// 对总角度进行 90 度对齐
				float snappedAngleDeg = calculateSnappedAngle(totalAngleDeg, omega);

				// 将锁定角度应用到模型
				this.inside.f_104204_ = snappedAngleDeg * 0.017453292F;

			}



			// 计算 scale 并应用
			float insideScale = insideCurrentRadius / BASE_MODEL_RADIUS;
			this.inside.f_233553_ = insideScale;
			this.inside.f_233554_ = 1.0F;
			this.inside.f_233555_ = insideScale;
		}

		// The outer radius is returned even while the inner ring is hidden.
		return outsideCurrentRadius; // 返回外圈半径
	}


	/**
	 * Rounds in the direction of rotation, so the ring jumps forward past its last moving angle:
	 * 42 becomes 90 for positive omega and -42 becomes -90 for negative omega. Exact multiples of
	 * 90 stay as they are.
	 */
	private static float calculateSnappedAngle(float totalAngleDeg, float omega) {
		if (omega > 0) {
			// omega > 0，向上对齐到 90 的倍数
			return (float) Math.ceil(totalAngleDeg / 90.0F) * 90.0F;
		} else if (omega < 0) {
			// omega < 0，向下对齐到 90 的倍数
			return (float) Math.floor(totalAngleDeg / 90.0F) * 90.0F;
		}
		// 如果 omega == 0 (不旋转)，锁定到 0 度
		return 0.0F;
	}


	/**
	 * Inside is drawn before outside, and outside gets 60% of the caller's alpha, so an alpha of
	 * 1.0 becomes 0.6.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// 内圈在上方 (直接渲染)
		this.inside.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
		// 外圈在下方
		this.outside.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha*0.6F);

	}
}
