/*
 * Draws the soul fire hitbox entity as a model whose size follows the entity's radius, whose size
 * pulses with a counter, and whose alpha fades as animation progress rises. While progress is
 * zero, the static pulseStep counter advances once per render call and loops from 1 to 30. Any
 * other progress sets it to 0, and because it is static every hitbox drawn shares it. Each draw
 * pushes a pose, turns it by yaw, lifts and flips the model, drives its animation and scale, picks
 * a render type, draws with the computed alpha, and pops the pose before the base renderer runs.
 */
package com.meldevan.immortalers_delight.client.renderer.entity.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.meldevan.immortalers_delight.client.model.projectile.SoulFireHitboxEntityModel;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireHitboxEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.NotNull;

public class SoulFireHitboxEntityRenderer extends EntityRenderer<SoulFireHitboxEntity> {

    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("immortalers_delight", "textures/entity/projectile/soul_fire_hitbox.png");
    private final SoulFireHitboxEntityModel<SoulFireHitboxEntity> model;

    public SoulFireHitboxEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new SoulFireHitboxEntityModel<>(pContext.m_174023_(SoulFireHitboxEntityModel.LAYER_LOCATION));
    }
    private static int pulseStep = 0;
    @Override
    public void m_7392_(SoulFireHitboxEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {

        // A radius of 4 gives a base scale of 2, which the pulse factor then multiplies.
        float baseScale = pEntity.getRadius() / 2;
        // Negative progress skips everything, including the base renderer's call at the end.
        if (pEntity.getAnimationProgress(pPartialTicks) < 0) {

        }else {
            // This blended yaw only feeds the model animation; the pose rotation below uses the
            // current yaw directly.
            float yaw = Mth.m_14189_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_());
            pPoseStack.m_85836_();
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(90f - pEntity.m_146908_()));
            float offset = 1.5F;
            pPoseStack.m_85837_(0.0, offset, 0.0);
            // The -1, -1 scale turns the model over around the lifted point, so the model's
            // downward-growing parts end up pointing upward.
            pPoseStack.m_85841_(-1f, -1f, 1.0f);
            if (pEntity.getAnimationProgress(pPartialTicks) == 0) {
                if (pulseStep >= 30) {
                    pulseStep = 0;
                }
                pulseStep++;
            } else {
                pulseStep = 0;
            }
            // The pulse counter goes in where an age value would, so the model animation sees the
            // same step that drives the scale.
            this.model.m_6973_(pEntity, yaw, pulseStep, pEntity.getAnimationProgress(pPartialTicks), pEntity.m_146908_(), pEntity.m_146909_());
            // Pulsing scale factor driven by the pulse step counter
            float rate = (float) (0.3f * Math.cos(pulseStep * 6 * (float) (Math.PI / 180))) - 0.2f;
            // Step 1 gives about 1.10 times the base scale, 15 gives 0.8 and 30 gives 0.5, then the
            // counter snaps back to 1.
            this.model.scaleModel(baseScale * (1.0f + rate));
            Minecraft minecraft = Minecraft.m_91087_();
            boolean glowingInvisible = minecraft.m_91314_(pEntity) && pEntity.m_20145_();
            VertexConsumer vertexconsumer;
            // Invisible and not glowing uses the model's own render type, invisible and glowing
            // uses a separate RenderType, and visible uses a third; all three use the same
            // texture.
            if (pEntity.m_20145_() && !glowingInvisible) {
                vertexconsumer = pBuffer.m_6299_(this.model.m_103119_(this.m_5478_(pEntity)));
            } else if (glowingInvisible) {
                vertexconsumer = pBuffer.m_6299_(RenderType.m_110491_(this.m_5478_(pEntity)));
            } else {
                vertexconsumer = pBuffer.m_6299_(RenderType.m_110473_(this.m_5478_(pEntity)));
            }
            // Alpha stays at 1 up to progress 20, then drops 0.05 per unit: progress 30 gives 0.5
            // and progress 40 gives 0.
            float percent = 1.0f - 0.05f * (pEntity.getAnimationProgress(pPartialTicks) - 20f);
            percent = (percent > 1 ? 1 : percent);

            this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, percent);
            // Popping before the base call keeps the rotation, lift and flip out of whatever the
            // base renderer draws.
            pPoseStack.m_85849_();
            super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
        }
    }

    @Override
    protected int m_6086_(SoulFireHitboxEntity pEntity, BlockPos pPos) {
        // 15 is the top of the block light range, so the hitbox is fully lit whatever its
        // surroundings.
        return 15;
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull SoulFireHitboxEntity pEntity) {
        return SoulFireHitboxEntityRenderer.TEXTURE_LOCATION;
    }
}
