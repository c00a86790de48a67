// Stand-in for Minecraft's item renderer: an item's baked model, its quads put into a buffer, and special items handed to their own renderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRenderer {
    private final RandomSource random = RandomSource.m_216327_();

    /** The item's own model, ID#inventory. */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        // The model's overrides are not resolved for the stack, as Minecraft does.
        return Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(stack.m_41720_()), "inventory"));
    }

    /** A buffer of the type; with the glint, one that draws the glint over it as well. */
    public static VertexConsumer m_115222_(MultiBufferSource buffers, RenderType type, boolean isItem, boolean glint) {
        // The glint gives one buffer under a renamed type; Minecraft joins a separate glint buffer
        // to the type's own.
        return buffers.m_6299_(glint ? type.withGlint() : type);
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) {
            return;
        }
        if (model.m_7521_()) {
            IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, context, poseStack, buffers, light, overlay);
        } else {
            // No display transform or centring is applied first, unlike Minecraft.
            m_115189_(model, stack, light, overlay, poseStack, m_115222_(buffers, Sheets.m_110792_(), true, stack.m_41790_()));
        }
    }

    public void m_115189_(BakedModel model, ItemStack stack, int light, int overlay, PoseStack poseStack, VertexConsumer consumer) {
        for (Direction side : Direction.values()) {
            put(model, side, light, overlay, poseStack, consumer);
        }
        put(model, null, light, overlay, poseStack, consumer);
    }

    private void put(BakedModel model, Direction side, int light, int overlay, PoseStack poseStack, VertexConsumer consumer) {
        for (BakedQuad quad : model.getQuads(null, side, random, ModelData.EMPTY, null)) {
            consumer.m_85987_(poseStack.m_85850_(), quad, 1.0F, 1.0F, 1.0F, light, overlay);
        }
    }
}
