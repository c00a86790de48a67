/*
 * Draws a hit-box projectile as a single 8×8×8 head cube baked from a model layer, turned each
 * frame to the entity's interpolated yaw and pitch and lit at full block light. createSkullLayer
 * supplies the mesh for that layer and the constructor bakes it by MODEL_LOCATION, so the layer
 * definition must be registered under that key before this renderer is built.
 */
package com.meldevan.immortalers_delight.client.renderer.entity.projectile;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.meldevan.immortalers_delight.client.model.projectile.ModSkullModel;
import com.meldevan.immortalers_delight.entities.projectile.HatredFireHitBoxEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HatredFireHitBoxEntityRenderer extends EntityRenderer<HatredFireHitBoxEntity> {
   /**
    * Key shared by the layer registration and the constructor's bake call; both sides must use
    * this same key.
    */
   public static final ModelLayerLocation MODEL_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "ki_blast"), "main");
   private static final ResourceLocation LOCATION = new ResourceLocation("immortalers_delight", "textures/entity/custom/empty.png");
   private final ModSkullModel model;

   public HatredFireHitBoxEntityRenderer(EntityRendererProvider.Context pContext) {
      super(pContext);
      this.model = new ModSkullModel(pContext.m_174023_(MODEL_LOCATION));
   }

   public static LayerDefinition createSkullLayer() {
      MeshDefinition meshdefinition = new MeshDefinition();
      PartDefinition partdefinition = meshdefinition.m_171576_();
      // The lone "head" cube spans -4..4 on X and Z and -8..0 on Y, taking its texture from offset
      // (0, 20) of the 64×64 sheet declared below.
      partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
      return LayerDefinition.m_171565_(meshdefinition, 64, 64);
   }

   @Override
   public void m_7392_(HatredFireHitBoxEntity pEntity, float pEntityYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
      pPoseStack.m_85836_();
      // Negating X and Y is a 180° turn about Z, so the cube built from -8 to 0 on Y ends up from
      // 0 to 8, above the entity's position.
      pPoseStack.m_85841_(-1.0F, -1.0F, 1.0F);
      // Yaw uses angle interpolation, which takes the short way across ±180°, while pitch uses
      // plain linear interpolation between the previous and current tick values.
      float headYaw = Mth.m_14189_(pPartialTicks, pEntity.f_19859_, pEntity.m_146908_());
      float headPitch = Mth.m_14179_(pPartialTicks, pEntity.f_19860_, pEntity.m_146909_());
      VertexConsumer vertexconsumer = pBuffer.m_6299_(this.model.m_103119_(this.m_5478_(pEntity)));
      this.model.m_6251_(0.0F, headYaw, headPitch);
      // Colour and alpha are all 1.0 with no overlay, so the texture is drawn untinted.
      this.model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
      // Popped before the base call so the flip does not carry into what the base renderer draws.
      pPoseStack.m_85849_();
      super.m_7392_(pEntity, pEntityYaw, pPartialTicks, pPoseStack, pBuffer, pPackedLight);
   }

   protected int m_6086_(HatredFireHitBoxEntity pEntity, BlockPos pPos) {
      // Block light is fixed at 15, the maximum, so the model keeps full brightness whatever the
      // light at its position.
      return 15;
   }

   public ResourceLocation m_5478_(HatredFireHitBoxEntity pEntity) {
      return LOCATION;
   }
}
