/*
 * Draws the soul fireball as a model turned to the entity's blended yaw and pitch, with a block
 * rendered inside it in the same pose. The render type follows a three-way choice between
 * invisible, glowing-invisible and visible, all for the one texture. After the model, the pose is
 * rotated, shifted and shrunk to place the block. One push and pop bracket all of this so none of
 * it reaches the base renderer's call. Block light is held at full.
 */
package com.meldevan.immortalers_delight.client.renderer.entity.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.meldevan.immortalers_delight.client.model.projectile.SoulFireballEntityModel;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireballEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SoulFireballEntityRenderer extends EntityRenderer<SoulFireballEntity> {
    private static final ResourceLocation LOCATION = new ResourceLocation("immortalers_delight", "textures/entity/soul_fireball.png");
    private final SoulFireballEntityModel model;

    public SoulFireballEntityRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new SoulFireballEntityModel(pContext.m_174023_(SoulFireballEntityModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(SoulFireballEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        // Yaw and pitch are each blended between the previous and current tick values by the
        // partial tick, so the turn stays smooth between ticks; the -90 and +90 offsets are added
        // after blending.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0F));
        pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_()) + 90.0F));
        Minecraft minecraft = Minecraft.m_91087_();
        boolean glowingInvisible = minecraft.m_91314_(pEntity) && pEntity.m_20145_();
        ResourceLocation rl = this.m_5478_(pEntity);
        VertexConsumer vertexconsumer;
        if (pEntity.m_20145_() && !glowingInvisible) {
            vertexconsumer = pBuffer.m_6299_(this.model.m_103119_(rl));
        } else if (glowingInvisible) {
            vertexconsumer = pBuffer.m_6299_(RenderType.m_110491_(rl));
        } else {
            vertexconsumer = pBuffer.m_6299_(RenderType.m_110470_(rl));
        }
        // Only partial ticks vary here; the other five arguments are constants, so every fireball
        // gets the same call.
        model.setupAnim(pPartialTicks, 0.0f, 180f, 0.0f, -8.0f, 0.0f);
        this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Render the obsidian walnut block inside the fireball
        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(-90f));
        // These steps build on the fireball's yaw and pitch turn, so the block turns with the
        // model; the 0.99 scale keeps it a little under one full block.
        pPoseStack.m_85837_(-0.5f, 0.25f, -0.75f);
        pPoseStack.m_85841_(0.99f, 0.99f, 0.99f);

        BlockRenderDispatcher blockRenderDispatcher = Minecraft.m_91087_().m_91289_();
        BlockState state;
        // The block's default state, with one property set to 6, is built fresh on each draw.
        state = ImmortalersDelightBlocks.OBSIDIAN_WALNUT.get().m_49966_().m_61124_(BlockStateProperties.f_61409_, 6);
        // The block uses the same buffers and packed light as the fireball, so both are lit alike.
        blockRenderDispatcher.m_110912_(state, pPoseStack, pBuffer, pPackedLight, OverlayTexture.f_118083_);

        pPoseStack.m_85849_();
        super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
    }

    @Override
    protected int m_6086_(SoulFireballEntity pEntity, BlockPos pPos) {
        // 15 is the top of the block light range, so the fireball and the block inside it draw
        // fully lit.
        return 15;
    }

    @Override
    public ResourceLocation m_5478_(SoulFireballEntity pEntity) {
        return LOCATION;
    }
}
