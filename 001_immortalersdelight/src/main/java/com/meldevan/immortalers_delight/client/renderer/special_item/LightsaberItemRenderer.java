/*
 * Draws the item in two passes with one pose: first the stack's own baked model as the hilt, with
 * a cutout buffer and the incoming light, then a separately registered blade model through an
 * unlit translucent render type at full brightness. Both passes share the pose stack, so the blade
 * stays aligned with the hilt under whatever transform the caller set up.
 */
package com.meldevan.immortalers_delight.client.renderer.special_item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.meldevan.immortalers_delight.client.renderer.ModRenderTypes;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LightsaberItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Built when the class is initialised, and the constructor reads the dispatcher and model set
     * from the client instance at that moment, so loading this class needs the client to exist.
     */
    public static final LightsaberItemRenderer INSTANCE = new LightsaberItemRenderer();

    /**
     * Fetched from the model manager on every render call rather than cached here.
     */
    public static final ModelResourceLocation BLADE_MODEL_LOC =
            new ModelResourceLocation(new ResourceLocation("immortalers_delight", "soul_sword_light"), "inventory");

    public static final ResourceLocation BLADE_TEXTURE =
            new ResourceLocation("immortalers_delight", "textures/item/soul_sword.png");

    public LightsaberItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        // Paired with the pop at the end so the pose the caller passed in comes back unchanged.
        poseStack.m_85836_();

        Minecraft mc = Minecraft.m_91087_();
        ItemRenderer itemRenderer = mc.m_91291_();

        // 1. 渲染基础模型 (Base Model: Hilt)
        // 使用 CUTOUT 渲染类型渲染剑柄
        BakedModel baseModel = itemRenderer.m_174264_(stack, null, null, 0);
        VertexConsumer hiltConsumer = ItemRenderer.m_115222_(buffer, RenderType.m_110463_(),
                true, stack.m_41790_());

        itemRenderer.m_115189_(baseModel, stack, packedLight, packedOverlay, poseStack, hiltConsumer);

        // 2. 渲染光效模型 (Light Model: Blade)

        // 获取光效模型 (ModelResourceLocation: immortalers_delight:soul_sword_light#inventory)
        var modelManager = mc.m_91304_();
        BakedModel bladeModel = modelManager.m_119422_(BLADE_MODEL_LOC);

        // 使用方块图集纹理的无光照半透明渲染类型
        RenderType bladeRenderType = ModRenderTypes.UNLIT_TRANSLUCENT_BLOCK.apply(InventoryMenu.f_39692_);
        VertexConsumer bladeConsumer = buffer.m_6299_(bladeRenderType);

        // 渲染光效模型
        // 使用全亮光照，使光刃不受环境光照影响
        final int FULL_BRIGHT = 0xF000F0;
        itemRenderer.m_115189_(bladeModel, stack, FULL_BRIGHT, packedOverlay, poseStack, bladeConsumer);

        poseStack.m_85849_();
    }
}
