/*
 * Draws the soul infuser target: a textured head model at the entity and, while the entity reports
 * a beam target block, a beam between that block's centre and the entity plus a spinning boom
 * model at the target. The render method draws the head inside its own pose-stack scope. If there
 * is a target, it moves the pose to the block centre and passes the negated offset to
 * renderFocusedSoulBeam, so the beam runs from the target back to the entity. The visibility check
 * is widened while a target exists. renderCrystalBeams is a separate static helper that shares
 * only the BEAM render type.
 */
package com.meldevan.immortalers_delight.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.meldevan.immortalers_delight.client.model.SoulBoomModel;
import com.meldevan.immortalers_delight.client.model.projectile.ModSkullModel;
import com.meldevan.immortalers_delight.client.renderer.ModRenderTypes;
import com.meldevan.immortalers_delight.entities.living.SoulInfuserTargetEntity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class SoulInfuserTargetRenderer extends EntityRenderer<SoulInfuserTargetEntity> {
    public static final ResourceLocation BEAM_OUTSIDE_LOCATION = new ResourceLocation("immortalers_delight", "textures/entity/beam/soul_beam.png");
    /**
     * Built once from the beam texture and shared by both beam-drawing methods; the inner and cap
     * quads take different U halves of this one texture.
     */
    private static final RenderType BEAM = ModRenderTypes.UNLIT_TRANSLUCENT_NO_CULL.apply(BEAM_OUTSIDE_LOCATION);
    public static final ModelLayerLocation MODEL_LOCATION = new ModelLayerLocation(new ResourceLocation("immortalers_delight", "focused_soul"), "main");
    private static final ResourceLocation TEXTURE = new ResourceLocation("immortalers_delight", "textures/entity/focused_soul.png");
    private static final ResourceLocation BOOM_LOCATION = new ResourceLocation("immortalers_delight", "textures/entity/soul_boom.png");
    private final ModSkullModel model;
    private SoulBoomModel boomModel;

    /**
     * Defines a single part named "head": one 8×8×8 cube spanning x and z from -4 to 4 and y from
     * -8 to 0, with texture offset (0, 20) on a 64×64 texture.
     */
    public static LayerDefinition createSkullLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();
        partdefinition.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 20).m_171481_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F), PartPose.f_171404_);
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * Both models are baked from pContext once, when the renderer is built; the boom model uses
     * SoulBoomModel's own layer location.
     */
    public SoulInfuserTargetRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
        this.model = new ModSkullModel(pContext.m_174023_(MODEL_LOCATION));
        this.boomModel = new SoulBoomModel<>(pContext.m_174023_(SoulBoomModel.LAYER_LOCATION));
    }

    /**
     * The head goes inside its own pose-stack pair, so the mirrored (-1, -1, 1) transform never
     * reaches the beam math, which works in unflipped world offsets. Then comes the optional beam
     * and boom, and last the super call.
     */
    @Override
    public void m_7392_(SoulInfuserTargetEntity pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        pPoseStack.m_85836_();
        pPoseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        float headYaw = Mth.m_14189_(pPartialTick, pEntity.f_19859_, pEntity.m_146908_());
        float headPitch = Mth.m_14179_(pPartialTick, pEntity.f_19860_, pEntity.m_146909_());

        VertexConsumer vertexconsumer = pBuffer.m_6299_(RenderType.m_110476_(TEXTURE));
        model.m_6251_(0.0F, headYaw, headPitch);
        model.m_7695_(pPoseStack, vertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        model.getHead().m_104299_(pPoseStack);
        pPoseStack.m_85849_();

        // With no target block, neither the beam nor the boom model is drawn.
        BlockPos blockpos = pEntity.getBeamTarget();
        if (blockpos != null) {

            // Adding 0.5 aims at the block centre. For example, block (10, 64, -3) gives (10.5,
            // 64.5, -2.5); with the entity at (8, 64, -3), the offset is dx = 2.5, dy = 0.5, dz =
            // 0.5.
            float targetX = blockpos.m_123341_() + 0.5F;
            float targetY = blockpos.m_123342_() + 0.5F;
            float targetZ = blockpos.m_123343_() + 0.5F;
            float dx = (float)(targetX - pEntity.m_20185_());
            float dy = (float)(targetY - pEntity.m_20186_());
            float dz = (float)(targetZ - pEntity.m_20189_());
            pPoseStack.m_85836_();
            pPoseStack.m_252880_(dx, dy, dz);
            renderFocusedSoulBeam(-dx, -dy, -dz, pPartialTick, pEntity.f_19797_, pPoseStack, pBuffer);

            // Grows 4 per tick and is smoothed by pPartialTick; tick 10 with partial 0.5 gives 42.
            float boomRot = (pEntity.f_19797_ + pPartialTick) * 4.0F;
            boomModel.setupAnim(0, 0, boomRot, headYaw, headPitch);
            VertexConsumer boomVertexconsumer = pBuffer.m_6299_(ModRenderTypes.UNLIT_TRANSLUCENT.apply(BOOM_LOCATION));
            boomModel.m_7695_(pPoseStack, boomVertexconsumer, pPackedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
            pPoseStack.m_85849_();
        }
        // Runs after the pose stack is balanced again, so the super call sees the same pose it was
        // handed.
        super.m_7392_(pEntity, pEntityYaw, pPartialTick, pPoseStack, pBuffer, pPackedLight);
    }

    /**
     * Builds the beam along local +Y from the origin, with length equal to the offset's length,
     * then turns that axis toward the offset. It emits two crossed quads down the length and one
     * flat cap quad at the far end, all in its own pose scope.
     */
    private static void renderFocusedSoulBeam(float pXOffset, float pYOffset, float pZOffset, float pPartialTick, int pTickCount, PoseStack pPoseStack, MultiBufferSource pBuffer) {
        pPoseStack.m_85836_();
        Vec3 dir = new Vec3(pXOffset, pYOffset, pZOffset);
        float beamLength = (float)dir.m_82553_();
        // Skips very short beams, whose direction cannot be found reliably; it pops before
        // returning so the stack stays balanced.
        if(beamLength < 0.05F){
            pPoseStack.m_85849_();
            return;

        }
        // Normalising keeps the y component within [-1, 1], which acos needs.
        dir = dir.m_82541_();
        // Turn the local Y axis towards the beam direction
        float tilt = (float)Math.acos(dir.f_82480_);
        float xzAngle = (float)Math.atan2(dir.f_82481_, dir.f_82479_);
        // Yaw is the quarter turn minus the XZ angle, converted to degrees. For example, a
        // direction of (1,0,0) gives xzAngle = 0 (a 90° yaw) and tilt = π/2 (a 90° tilt); a direction of
        // (0,1,0) gives tilt = 0, so there is no tilt.
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_((((float)Math.PI / 2F) - xzAngle) * (180F / (float)Math.PI)));
        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(tilt * (180F / (float)Math.PI)));
        float tick = pTickCount + pPartialTick;
        // Fractional scroll in [0, 1) that advances 0.325 per tick; tick 10 gives 3.25 % 1 = 0.25.
        float scroll = tick * 0.325F % 1.0F;

        int red = 255, green = 255, blue = 255;
        float spinSpeed = 0.05F;
        // Rotation in radians; at tick 20 angle is -1.5.
        float angle = tick * spinSpeed * -1.5F;
        // Inner beam corners sit at radius 0.4 at 0, π/2, π and 1.5π, all turned by angle.
        float innerRadius = 0.4F;
        float innerX180 = Mth.m_14089_(angle + (float) Math.PI) * innerRadius;
        float innerZ180 = Mth.m_14031_(angle + (float) Math.PI) * innerRadius;
        float innerX0 = Mth.m_14089_(angle + 0.0F) * innerRadius;
        float innerZ0 = Mth.m_14031_(angle + 0.0F) * innerRadius;
        float innerX90 = Mth.m_14089_(angle + ((float) Math.PI / 2F)) * innerRadius;
        float innerZ90 = Mth.m_14031_(angle + ((float) Math.PI / 2F)) * innerRadius;
        float innerX270 = Mth.m_14089_(angle + ((float) Math.PI * 1.5F)) * innerRadius;
        float innerZ270 = Mth.m_14031_(angle + ((float) Math.PI * 1.5F)) * innerRadius;
        float capRadius = 1.0F;
        float capX135 = Mth.m_14089_(angle + ((float) Math.PI * 0.75F)) * capRadius;
        float capZ135 = Mth.m_14031_(angle + ((float) Math.PI * 0.75F)) * capRadius;
        float capX45 = Mth.m_14089_(angle + ((float) Math.PI * 0.25F)) * capRadius;
        float capZ45 = Mth.m_14031_(angle + ((float) Math.PI * 0.25F)) * capRadius;
        float capX225 = Mth.m_14089_(angle + ((float) Math.PI * 1.25F)) * capRadius;
        float capZ225 = Mth.m_14031_(angle + ((float) Math.PI * 1.25F)) * capRadius;
        float capX315 = Mth.m_14089_(angle + ((float) Math.PI * 1.75F)) * capRadius;
        float capZ315 = Mth.m_14031_(angle + ((float) Math.PI * 1.75F)) * capRadius;
        // The far end sits at the full offset length, so the cap lands at the entity's position.
        float beamTop = beamLength * 1.0F;
        float f47 = 0.2F;
        // repeatLength is 0.4 / 0.2 = 2, so a beam 6 long spans 3 texture repeats in V.
        float repeatLength = innerRadius / f47 ;
        // Lies in (0, 0.5]. For three ticks of every six (tickCount % 6 of 0, 1 or 2), it is
        // shifted by 0.5 into the other half of the texture. For example, scroll 0.25 gives 0.375,
        // or 0.875 on a shifted tick.
        float vStart = (1.0F - scroll) / 2.0F;
        vStart += ((pTickCount % 6) <= 2) ? 0.5F: 0.0F;
        float vEnd = beamLength * 1.0F / repeatLength + vStart;

        VertexConsumer vertexconsumer = pBuffer.m_6299_(BEAM);
        // The matrices are read only after both rotations, so every vertex below is emitted in the
        // turned frame.
        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // The first four vertices span the 180° and 0° corners, and the next four span the 90° and
        // 270° corners. The result is two perpendicular planes through the beam axis, both using U
        // from 0 to 0.4999, the left half of the texture.
        vertex(vertexconsumer, matrix4f, matrix3f, innerX180, beamTop,  innerZ180, red, green, blue, 0.4999F, vEnd);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX180, 0.0F, innerZ180, red, green, blue, 0.4999F, vStart);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX0, 0.0F, innerZ0, red, green, blue, 0.0F, vStart);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX0, beamTop,  innerZ0, red, green, blue, 0.0F, vEnd);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX90, beamTop,  innerZ90, red, green, blue, 0.4999F, vEnd);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX90, 0.0F, innerZ90, red, green, blue, 0.4999F, vStart);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX270, 0.0F, innerZ270, red, green, blue, 0.0F, vStart);
        vertex(vertexconsumer, matrix4f, matrix3f, innerX270, beamTop,  innerZ270, red, green, blue, 0.0F, vEnd);

        // Cap quad at the far end of the beam
        float capVOffset = ((pTickCount % 6) <= 2) ? 0.5F: 0.0F;
        // The cap uses the right half of the texture (U 0.5 to 1) and flips between V halves on
        // the same six-tick cycle as the inner quads.
        vertex(vertexconsumer, matrix4f, matrix3f, capX135, beamTop, capZ135, 255, 255, 255, 0.5F, 0.5F+capVOffset);
        vertex(vertexconsumer, matrix4f, matrix3f, capX45, beamTop, capZ45, 255, 255, 255, 1.0F, 0.5F+capVOffset);
        vertex(vertexconsumer, matrix4f, matrix3f, capX315, beamTop, capZ315, 255, 255, 255, 1.0F, capVOffset);
        vertex(vertexconsumer, matrix4f, matrix3f, capX225, beamTop, capZ225,  255, 255, 255, 0.5F, capVOffset);
        pPoseStack.m_85849_();
    }

    /**
     * Produces a single vertex in the beam.
     */
    private static void vertex(VertexConsumer pConsumer, Matrix4f pPose, Matrix3f pNormal, float pX, float pY, float pZ, int pRed, int pGreen, int pBlue, float pU, float pV) {
        // Each vertex gets alpha 255, the default overlay, a fixed light constant rather than any
        // packed light from the scene, and an up-facing normal.
        pConsumer.m_252986_(pPose, pX, pY, pZ).m_6122_(pRed, pGreen, pBlue, 255).m_7421_(pU, pV).m_86008_(OverlayTexture.f_118083_).m_85969_(LightTexture.f_173040_).m_252939_(pNormal, 0.0F, 1.0F, 0.0F).m_5752_();
    }

    /**
     * Draws an eight-sided tube from a point 2 units above the origin toward (pX, pY, pZ). The two
     * rotations turn local +Z toward that offset. The near ring has radius 0.15 (0.75 × 0.2) and a
     * dark tint using pPackedLight; the far ring has radius 0.75, is white and uses a fixed light.
     */
    public static void renderCrystalBeams(float pX, float pY, float pZ, float pPartialTick, int pTickCount, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        float horizontalLength = Mth.m_14116_(pX * pX + pZ * pZ);
        float length = Mth.m_14116_(pX * pX + pY * pY + pZ * pZ);
        pPoseStack.m_85836_();
        pPoseStack.m_252880_(0.0F, 2.0F, 0.0F);
        pPoseStack.m_252781_(Axis.f_252436_.m_252961_((float)(-Math.atan2(pZ, pX)) - ((float)Math.PI / 2F)));
        pPoseStack.m_252781_(Axis.f_252529_.m_252961_((float)(-Math.atan2(horizontalLength, pY)) - ((float)Math.PI / 2F)));
        VertexConsumer vertexconsumer = pBuffer.m_6299_(BEAM);
        // Both V values slide by 0.01 per tick, so the texture scrolls along the tube. Their gap
        // is length / 32, so one texture repeat covers 32 units; a length of 16 spans half a
        // repeat.
        float vNear = 0.0F - (pTickCount + pPartialTick) * 0.01F;
        float vFar = Mth.m_14116_(pX * pX + pY * pY + pZ * pZ) / 32.0F - (pTickCount + pPartialTick) * 0.01F;
        // The start values match j = 0 (angle 0 gives x 0, y 0.75), and j = 8 returns to the same
        // angle, closing the ring; U runs from 0 to 1 across the eight faces.
        float prevX = 0.0F;
        float prevY = 0.75F;
        float prevU = 0.0F;
        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        // Each pass emits one quad from the previous angle to the current one, near edge first and
        // then far edge.
        for(int j = 1; j <= 8; ++j) {
            float x = Mth.m_14031_(j * ((float)Math.PI * 2F) / 8.0F) * 0.75F;
            float y = Mth.m_14089_(j * ((float)Math.PI * 2F) / 8.0F) * 0.75F;
            float u = j / 8.0F;
            vertexconsumer.m_252986_(matrix4f, prevX * 0.2F, prevY * 0.2F, 0.0F).m_6122_(55, 35, 0, 255).m_7421_(prevU, vNear).m_86008_(OverlayTexture.f_118083_).m_85969_(pPackedLight).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
            vertexconsumer.m_252986_(matrix4f, prevX, prevY, length).m_6122_(255, 255, 255, 255).m_7421_(prevU, vFar).m_86008_(OverlayTexture.f_118083_).m_85969_(LightTexture.f_173040_).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
            vertexconsumer.m_252986_(matrix4f, x, y, length).m_6122_(255, 255, 255, 255).m_7421_(u, vFar).m_86008_(OverlayTexture.f_118083_).m_85969_(LightTexture.f_173040_).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
            vertexconsumer.m_252986_(matrix4f, x * 0.2F, y * 0.2F, 0.0F).m_6122_(55, 35, 0, 255).m_7421_(u, vNear).m_86008_(OverlayTexture.f_118083_).m_85969_(pPackedLight).m_252939_(matrix3f, 0.0F, -1.0F, 0.0F).m_5752_();
            prevX = x;
            prevY = y;
            prevU = u;
        }

        pPoseStack.m_85849_();
    }

    @Override
    @NotNull
    public ResourceLocation m_5478_(@NotNull SoulInfuserTargetEntity pEntity) {
        return TEXTURE;
    }

    /**
     * Keeps rendering while a beam target exists even if the entity itself fails the frustum test,
     * since the beam and boom can be on screen when the entity is not.
     */
    @Override
    public boolean m_5523_(@NotNull SoulInfuserTargetEntity pLivingEntity, @NotNull Frustum pCamera, double pCamX, double pCamY, double pCamZ) {
        return super.m_5523_(pLivingEntity, pCamera, pCamX, pCamY, pCamZ) || pLivingEntity.getBeamTarget() != null;
    }
}
