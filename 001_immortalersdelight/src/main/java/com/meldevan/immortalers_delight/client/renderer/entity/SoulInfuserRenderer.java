/*
 * Each frame, m_7392_ first feeds the model the entity's tick count plus partialTick through
 * m_6973_. Then, if the block at the entity's own position holds a SoulInfuserBlockEntity, animate
 * maps that block's attack helper state to one animation. The model is drawn once with TEXTURE
 * under its own pose transforms, and the superclass render runs last. The entity carries no
 * animation state; all of it is read from the block each frame.
 */
package com.meldevan.immortalers_delight.client.renderer.entity;

import com.meldevan.immortalers_delight.block.soul_infuser.SoulInfuserAttackHelper;
import com.meldevan.immortalers_delight.block.soul_infuser.SoulInfuserBlockEntity;
import com.meldevan.immortalers_delight.client.animation.custom.SoulInfuserAnimations;
import com.meldevan.immortalers_delight.client.model.SoulInfuserModel;
import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Draws the hijacked soul infuser posed by the animation of the action its block shows in AGE.
 */
public class SoulInfuserRenderer extends EntityRenderer<SoulInfuserEntity> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("immortalers_delight", "textures/entity/hijacked_soul_infuser.png");

    private final SoulInfuserModel<SoulInfuserEntity> model;

    public SoulInfuserRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new SoulInfuserModel<>(context.m_174023_(SoulInfuserModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(SoulInfuserEntity entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Adding partialTick to f_19797_ gives a time that moves between ticks, not in whole
        // steps.
        model.m_6973_(entity, 0, 0, entity.f_19797_ + partialTick, 0, 0);
        // Without a SoulInfuserBlockEntity at that position, the animation step is skipped and the
        // model is drawn with only the m_6973_ pose.
        if (entity.m_9236_().m_7702_(entity.m_20183_()) instanceof SoulInfuserBlockEntity infuser) {
            SoulInfuserAttackHelper helper = infuser.getAttackHelper();
            // Track keys run at 25 a second and the helper counts game ticks, 20 a second
            animate(helper.getAnimationType(), (helper.getAnimationTime() + partialTick) * 1.25F);
        }
        poseStack.m_85836_();
        // The signs on the first two axes and the 1.501 offset fix how the model sits; changing
        // either flips or shifts the whole body.
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);
        model.m_7695_(poseStack, buffer.m_6299_(model.m_103119_(TEXTURE)), packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTick, poseStack, buffer, packedLight);
    }

    /**
     * t is already in track time: an animation time of 8 with partialTick 0.5 gives 8.5 × 1.25 =
     * 10.625.
     */
    private void animate(int type, float t) {
        switch (type) {
            case SoulInfuserAttackHelper.ID_AWAKEN -> SoulInfuserAnimations.Awaken.apply(model, t);
            // Fire rain and ignite share one animation, and any value not listed falls to Idle.
            case SoulInfuserAttackHelper.ID_ATTACK_FIRE_RAIN, SoulInfuserAttackHelper.ID_ATTACK_IGNITE -> SoulInfuserAnimations.AttackFireRain.apply(model, t);
            case SoulInfuserAttackHelper.ID_ATTACK_EXPLODE -> SoulInfuserAnimations.AttackExplode.apply(model, t);
            case SoulInfuserAttackHelper.ID_ATTACK_COLUMN -> SoulInfuserAnimations.AttackColumn.apply(model, t);
            case SoulInfuserAttackHelper.ID_ATTACK_SUMMON -> SoulInfuserAnimations.AttackSummon.apply(model, t);
            case SoulInfuserAttackHelper.ID_ATTACK_FIREBALL -> SoulInfuserAnimations.AttackFireball.apply(model, t);
            case SoulInfuserAttackHelper.ID_ATTACK_FIRE_RING -> SoulInfuserAnimations.AttackFireRing.apply(model, t);
            case SoulInfuserAttackHelper.ID_DIE -> SoulInfuserAnimations.Die.apply(model, t);
            default -> SoulInfuserAnimations.Idle.apply(model, t);
        }
    }

    @Override
    public @NotNull ResourceLocation m_5478_(@NotNull SoulInfuserEntity entity) {
        // The same TEXTURE the model is drawn with in m_7392_.
        return TEXTURE;
    }
}
