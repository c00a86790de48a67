/*
 * Renders a projectile as a fang model plus the entity's item stack, both turned to the entity's
 * interpolated heading. The pose is rotated by yaw minus 90° and pitch plus 90°, and the model is
 * drawn with a glint when the entity reports foil. Two further fixed rotations then place the item
 * stack, drawn in the FIXED display context, before the pose is popped.
 */
package com.meldevan.immortalers_delight.client.renderer.entity.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.meldevan.immortalers_delight.client.model.projectile.SurveyorFangModel;
import com.meldevan.immortalers_delight.entities.projectile.PierceSoulEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class PierceSoulEntityRenderer extends EntityRenderer<PierceSoulEntity> {
   public static final ResourceLocation TRIDENT_LOCATION = new ResourceLocation("immortalers_delight","textures/entity/projectile/pierce_soul.png");
   private final SurveyorFangModel model;
   public PierceSoulEntityRenderer(EntityRendererProvider.Context pContext) {
      super(pContext);
      this.model = new SurveyorFangModel(pContext.m_174023_(SurveyorFangModel.SURVEYOR_FANG));
   }

   public void m_7392_(PierceSoulEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
      pPoseStack.m_85836_();
      // Both angles use linear interpolation by partial tick, then the -90° yaw and +90° pitch
      // offsets are applied on Y and Z.
      pPoseStack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_()) - 90.0F));
      pPoseStack.m_252781_(Axis.f_252403_.m_252977_(Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_()) + 90.0F));
      // Glint is layered into the buffer only when isFoil returns true.
      VertexConsumer vertexconsumer = ItemRenderer.m_115222_(pBuffer, this.model.m_103119_(this.m_5478_(pEntity)), false, pEntity.isFoil());
      // Called every frame before drawing, so whatever state it sets on the model is in place for
      // this render.
      model.upSideDown();
      this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
      ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
      ItemStack tridentStack = pEntity.getTridentItem();
      // These rotations stack on the heading rotation and come after the model draw, so they move
      // only the item stack, not the fang model.
      pPoseStack.m_252781_(Axis.f_252436_.m_252977_(90.0F));
      pPoseStack.m_252781_(Axis.f_252403_.m_252977_(135.0F));
      // The baked model is resolved with the entity's level, no living entity and seed 0, then
      // passed straight to the item render.
      BakedModel bakedModel = itemRenderer.m_174264_(tridentStack, pEntity.m_9236_(), null, 0);
      itemRenderer.m_115143_(tridentStack, ItemDisplayContext.FIXED, true, pPoseStack, pBuffer, pPackedLight, OverlayTexture.f_118083_, bakedModel);

      // Restores the pose so the rotations do not affect the base renderer's drawing.
      pPoseStack.m_85849_();
      super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
   }

   public ResourceLocation m_5478_(PierceSoulEntity pEntity) {
      return TRIDENT_LOCATION;
   }
}
