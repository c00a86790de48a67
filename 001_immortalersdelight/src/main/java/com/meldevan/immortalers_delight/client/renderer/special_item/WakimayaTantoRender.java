/*
 * Draws a blade item from a standalone baked model, moving and spinning it with two animations
 * driven by the stack, then lays a flat glint quad over it once the charge is full. Each call
 * reads release progress, visual charge and glint ticks from the item class for the current
 * partial tick. Release progress between 0 and 0.5 takes precedence over the charge animation. The
 * glint is drawn inside the same pose, so it follows the animated blade.
 */
package com.meldevan.immortalers_delight.client.renderer.special_item;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.meldevan.immortalers_delight.item.weapon.WakimayaTantoItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class WakimayaTantoRender extends BlockEntityWithoutLevelRenderer {

    private static final ResourceLocation MODEL = new ResourceLocation("immortalers_delight", "item/wakimaya_tanto_render");
    /**
     * Frames blade_light_0 to blade_light_5, picked by how many glint ticks remain.
     */
    private static final ResourceLocation[] GLINT_FRAMES = new ResourceLocation[6];

    static {
        for (int i = 0; i < GLINT_FRAMES.length; i++) {
            GLINT_FRAMES[i] = new ResourceLocation("immortalers_delight", "textures/particle/blade_light_" + i + ".png");
        }
    }

    public WakimayaTantoRender(BlockEntityRenderDispatcher dispatcher, EntityModelSet modelSet) {
        super(dispatcher, modelSet);
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext context, PoseStack poseStack,
                             MultiBufferSource buffers, int combinedLight, int combinedOverlay) {

        Minecraft mc = Minecraft.m_91087_();
        BakedModel model = mc.m_91304_().getModel(MODEL);

        float partialTick = mc.m_91296_();
        float releaseProgress = WakimayaTantoItem.getReleaseProgress(stack, partialTick);
        float visualCharge = WakimayaTantoItem.getVisualChargeProgress(stack, partialTick);
        // True in first person and for both third-person hand contexts, so those get the charge
        // animation and the glint as well.
        boolean inHand = context.m_269069_() || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND || context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;

        poseStack.m_85836_();
        if (inHand || context == ItemDisplayContext.GUI) {
            // Moves the pivot to the centre of the unit model box so rotations spin the blade in
            // place; undone after the animation.
            poseStack.m_85837_(0.5D, 0.5D, 0.5D);
            // Inside the release window, contexts other than first person get no transform at all
            // rather than the charge animation.
            if (releaseProgress > 0.0F && releaseProgress < 0.5F) {
                if (context.m_269069_()) applyReleaseAnimation(poseStack, releaseProgress);
            } else {
                applyChargeAnimation(poseStack, context, visualCharge);
            }
            poseStack.m_85837_(-0.5D, -0.5D, -0.5D);
        }

        mc.m_91291_().m_115189_(model, stack, combinedLight, combinedOverlay, poseStack, buffers.m_6299_(Sheets.m_110792_()));

        if (inHand && visualCharge >= 1.0F) {
            // With six frames, 6 ticks left gives frame 0 and 1 tick gives frame 5; 0 ticks gives
            // 6 and more than 6 goes negative, and the range check skips drawing in both cases.
            int frameIndex = GLINT_FRAMES.length - WakimayaTantoItem.getCatchGlintTicks(stack);
            if (frameIndex >= 0 && frameIndex < GLINT_FRAMES.length) {
                renderBladeGlint(poseStack.m_85850_(), buffers, GLINT_FRAMES[frameIndex]);
            }
        }
        poseStack.m_85849_();
    }

    private static void applyChargeAnimation(PoseStack poseStack, ItemDisplayContext context, float visualCharge) {
        if (visualCharge <= 0.5F) return;
        // Maps charge 0.5 to 1 onto 0 to 1; for example charge 0.75 gives 0.5, flight 0.5, arc 1
        // and recoil 1, so the blade rises 0.7 - 0.12 = 0.58 and has turned 270 degrees (135 in
        // the GUI).
        float animationProgress = (visualCharge - 0.5F) * 2.0F;
        float flightProgress = smoothProgress(animationProgress, 0.15F, 0.85F);
        // Ramps up over the first 15% and down over the last 15%, so the small dip lasts through
        // the middle of the flight and is gone at both ends.
        float recoilProgress = smoothProgress(animationProgress, 0.0F, 0.15F) - smoothProgress(animationProgress, 0.85F, 1.0F);
        float flightArc = Mth.m_14031_((float) Math.PI * flightProgress);
        float y = 0.7F * flightArc * flightArc - 0.12F * recoilProgress;
        if (context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            // Third-person hands also drift, reaching (-0.4, -0.2, 0) at full charge.
            float translation = -0.2F * smoothProgress(animationProgress, 0.0F, 1.0F);
            poseStack.m_252880_(2.0F * translation, translation, 0.0F);
        }
        poseStack.m_252880_(0.0F, y, 0.0F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(flightProgress * (context == ItemDisplayContext.GUI ? 270.0F : 540.0F)));
    }

    private static float smoothProgress(float value, float start, float end) {
        // Smoothstep: the clamped fraction p becomes 3p² - 2p³, so 0.5 stays 0.5 and both ends
        // have zero slope.
        float progress = Mth.m_14036_((value - start) / (end - start), 0.0F, 1.0F);
        return progress * progress * (3.0F - 2.0F * progress);
    }

    private static void renderBladeGlint(PoseStack.Pose pose, MultiBufferSource buffers, ResourceLocation texture) {
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110470_(texture));
        // Two quads over one square: the front at z 0.54 faces +z, the back at z 0.46 faces -z
        // with reversed winding and mirrored u, so the texture reads the same from either side.
        float min = 0.39F, max = 0.77F, front = 0.54F, back = 0.46F;
        glintVertex(consumer, pose, min, min, front, 0.0F, 1.0F, 1.0F);
        glintVertex(consumer, pose, max, min, front, 1.0F, 1.0F, 1.0F);
        glintVertex(consumer, pose, max, max, front, 1.0F, 0.0F, 1.0F);
        glintVertex(consumer, pose, min, max, front, 0.0F, 0.0F, 1.0F);
        glintVertex(consumer, pose, max, min, back, 0.0F, 1.0F, -1.0F);
        glintVertex(consumer, pose, min, min, back, 1.0F, 1.0F, -1.0F);
        glintVertex(consumer, pose, min, max, back, 1.0F, 0.0F, -1.0F);
        glintVertex(consumer, pose, max, max, back, 0.0F, 0.0F, -1.0F);
    }

    private static void glintVertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z, float u, float v, float normalZ) {
        // Colour, light and overlay are fixed, so the glint ignores combinedLight; the normal goes
        // through the pose's normal matrix to follow the rotations.
        consumer.m_252986_(pose.m_252922_(), x, y, z).m_6122_(255, 255, 255, 255).m_7421_(u, v)
                .m_86008_(OverlayTexture.f_118083_).m_85969_(LightTexture.f_173040_)
                .m_252939_(pose.m_252943_(), 0.0F, 0.0F, normalZ).m_5752_();
    }

    private static void applyReleaseAnimation(PoseStack poseStack, float releaseProgress) {
        // From 0 to 0.25 the blade bobs on a sine hump peaking at 0.5 and spins one eased turn;
        // 0.25 to 0.35 lifts it by 1; 0.35 to 0.45 drops it 2.5, pushes x and z by 0.5 and turns
        // it 135 degrees more, ending at (0.5, -1.5, 0.5).
        float shakePhase = Mth.m_14036_(releaseProgress / 0.25F, 0.0F, 1.0F);
        float liftPhase = easeOut(releaseProgress, 0.25F, 0.35F);
        float swingPhase = easeOut(releaseProgress, 0.35F, 0.45F);
        float shakeOffset = (float) Math.sin(shakePhase * Math.PI) * 0.5F;
        poseStack.m_252880_(swingPhase * 0.5F, shakeOffset + liftPhase - swingPhase * 2.5F, swingPhase * 0.5F);
        poseStack.m_252781_(Axis.f_252403_.m_252977_(-360.0F * easeOut(releaseProgress, 0.0F, 0.25F) - 135.0F * swingPhase));
    }

    private static float easeOut(float value, float start, float end) {
        // Cubic ease-out 1 - (1 - p)³; p 0.5 gives 0.875, so at release 0.125 the spin is already
        // -315 degrees.
        float remaining = 1.0F - Mth.m_14036_((value - start) / (end - start), 0.0F, 1.0F);
        return 1.0F - remaining * remaining * remaining;
    }
}
