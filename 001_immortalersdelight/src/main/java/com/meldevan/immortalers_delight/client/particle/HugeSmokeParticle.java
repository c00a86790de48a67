/*
 * A client-only particle drawn as a HugeSmokeParticleModel with its own textures instead of
 * sprites. Each tick, doOnTick scales down f_107228_ and f_107229_ between a quarter and half of
 * f_107225_, resets them to 1 from half on, and on tick 1 picks a one-off tilt. Each frame,
 * m_5744_ places a fresh PoseStack relative to the camera, scales it by getQuadSize, sets alpha
 * through doOnRender and turns it with time. It then draws a core pass and a layer pass, each
 * behind its own test, and calls m_109911_ once at the end. Subclasses can override the protected
 * hooks to change textures, tests and rotations.
 */
package com.meldevan.immortalers_delight.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.meldevan.immortalers_delight.client.model.projectile.HugeSmokeParticleModel;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class HugeSmokeParticle extends Particle {
    public static HugeSmokeParticleProvider baseSmokeProvider(SpriteSet spriteSet) {
        return new HugeSmokeParticleProvider(spriteSet);
    }

    @OnlyIn(Dist.CLIENT)
    public static class HugeSmokeParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public HugeSmokeParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
            // The SpriteSet and the three speeds are not passed on; the particle takes only the
            // level and the position.
            return new HugeSmokeParticle(pLevel, pX, pY, pZ);
        }
    }

    private static final ResourceLocation TEXTURE_LOCATION = new ResourceLocation("immortalers_delight", "textures/particle/huge_smoke.png");
    private static final ResourceLocation LAYER_TEXTURE_LOCATION = new ResourceLocation("immortalers_delight", "textures/particle/huge_smoke_layer.png");
    private final HugeSmokeParticleModel<?> model;

    /**
     * Evaluated once per instance, after the superclass constructor returns. The boolean picks the
     * sign of a 0.5 offset: a float of 0.4 with true gives 1 + (0.2 + 0.5) × 0.2 = 1.14, and with
     * false gives 1 + (0.2 − 0.5) × 0.2 = 0.94.
     */
    protected float quadSize = 1.0F + (this.f_107223_.m_188501_() * 0.5F + (this.f_107223_.m_188499_() ? 1 : -1) * 0.5F) * 0.2F;
    protected float layer_rCol = 1.0F;
    protected float layer_gCol = 1.0F;
    protected float layer_bCol = 1.0F;
    protected float layer_alpha = 1.0F;
    protected float xRot = 0F;
    protected float yRot = 0F;
    protected float zRot = 0F;
    protected float layer_xRot = 0F;
    protected float layer_yRot = 0F;
    protected float layer_zRot = 0F;

    HugeSmokeParticle(ClientLevel pLevel, double pX, double pY, double pZ) {
        super(pLevel, pX, pY, pZ);
        // Each particle builds its own model instance. coreAnim and LayerAnim write rotations into
        // its parts before every draw.
        this.model = new HugeSmokeParticleModel<>(Minecraft.m_91087_().m_167973_().m_171103_(HugeSmokeParticleModel.HUGE_SMOKE_PARTICLE));
        this.f_107226_ = -(0.005F + this.f_107223_.m_188503_(2) * 0.001F);
        this.f_107225_ = 60 + f_107223_.m_188503_(12);
    }

    @NotNull
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }

    protected void setLayerAlpha(float pAlpha) {
        this.layer_alpha = pAlpha;
    }

    public void m_5989_() {
        super.m_5989_();
        doOnTick();
    }

    protected void doOnTick() {
        // These divisions are integer ones. With f_107225_ = 60, ticks 16 to 29 scale f_107228_ by
        // 0.96 and f_107229_ by 0.9 each time, so after those 14 ticks they sit near 0.56 and
        // 0.23. From tick 30 on, both are reset to 1.
        if(this.f_107224_ < this.f_107225_ / 2){
            if(this.f_107224_ > this.f_107225_ / 4){
                this.f_107228_ *= 0.96F;
                this.f_107229_ *= 0.9F;
            }
        }else{
            this.f_107228_ = 1;
            this.f_107229_ = 1;
        }

        // Pick a random tilt once, on the first tick
        if(this.f_107224_ == 1){
            float f = this.f_107223_.m_188501_();
            boolean tiltX = this.f_107223_.m_188499_();
            // The tilt scales with how far quadSize is from 1, so a particle below 1 tilts the
            // other way. With quadSize 1.14 and f = 0.3, yRot is 0.21, the chosen second axis gets
            // 0.49 and the remaining axis stays 0.
            yRot = (quadSize - 1) * 5F * f;
            layer_yRot = yRot;
            if(tiltX){
                xRot = (quadSize - 1) * 5F * (1 - f);
                layer_xRot = xRot;
            }else{
                zRot = (quadSize - 1) * 5F * (1 - f);
                layer_zRot = zRot;
            }
        }
    }

    public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        Vec3 cameraPos = pRenderInfo.m_90583_();
        double particleX = Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_);
        double particleY = Mth.m_14139_(pPartialTicks, this.f_107210_, this.f_107213_);
        double particleZ = Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_);
        double relX = particleX - cameraPos.m_7096_();
        double relY = particleY - cameraPos.m_7098_();
        double relZ = particleZ - cameraPos.m_7094_();
        // A fresh PoseStack is built each frame. The model's placement therefore comes only from
        // the camera-relative offset and the transforms that follow, not from any caller's stack.
        PoseStack posestack = new PoseStack();
        posestack.m_85837_(relX, relY, relZ);
        posestack.m_85841_(-1.0F, -1.0F, 1.0F);
        float zoom = this.getQuadSize(pPartialTicks);
        posestack.m_85841_(zoom, zoom, zoom);
        posestack.m_252880_(0.0F, -1.0F * zoom, 0.0F);
        // doOnRender runs before the needCoreRender test, so that test reads f_107230_ after any
        // change doOnRender makes this frame.
        this.doOnRender(pBuffer, pRenderInfo, pPartialTicks);
        // Adding the partial tick keeps the turn angle changing between ticks.
        float time = this.f_107224_ + pPartialTicks;
        posestack.m_252781_(Axis.f_252436_.m_252977_(Mth.m_14031_(time * 0.015F) * 180F));
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        // Both rotation hooks run before each pass, so the model parts carry the current xRot,
        // yRot, zRot and layer_ values whichever pass draws.
        if(this.needCoreRender(pBuffer, pRenderInfo, pPartialTicks)){
            this.coreAnim(pBuffer, pRenderInfo, pPartialTicks);
            this.LayerAnim(pBuffer, pRenderInfo, pPartialTicks);
            VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110473_(this.getTextureLocation(pBuffer, pRenderInfo, pPartialTicks)));
            // f_173040_ is 240 | 240 << 16, the same packing HatredFlameParticle builds, with both
            // bytes at 240.
            this.model.m_7695_(posestack, vertexconsumer, LightTexture.f_173040_, OverlayTexture.f_118083_, this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_);
        }
        // This pass uses the layer_ colour and alpha fields. needLayerRender returns false here,
        // so the pass runs only when a subclass overrides it.
        if(this.needLayerRender(pBuffer, pRenderInfo, pPartialTicks)){
            this.coreAnim(pBuffer, pRenderInfo, pPartialTicks);
            this.LayerAnim(pBuffer, pRenderInfo, pPartialTicks);
            VertexConsumer vertexconsumer = bufferSource.m_6299_(RenderType.m_110473_(this.getLayerTextureLocation(pBuffer, pRenderInfo, pPartialTicks)));
            this.model.m_7695_(posestack, vertexconsumer, LightTexture.f_173040_, OverlayTexture.f_118083_, this.layer_rCol, this.layer_gCol, this.layer_bCol, this.layer_alpha);
        }

        bufferSource.m_109911_();
    }

    /**
     * Example with f_107224_ = 5, no partial tick, f_107225_ = 60 and quadSize 1.14: progress =
     * 1/12, growth = 1, scale = 1.14 × (10 × 60 / 12 / 64) ≈ 0.89. At f_107224_ = 0 the result is
     * 0, and the early branch never exceeds 1.0.
     */
    public float getQuadSize(float pScaleFactor) {
        float progress = (this.f_107224_ + pScaleFactor) / this.f_107225_;
        if (this.f_107224_ <= 5) {
            float growth = this.f_107224_ / 5.0F;
            float scale = quadSize * (growth * progress * 10 * this.f_107225_ / 64.0F);
            return 1.0F < scale ? 1.0F : scale;
        } else {
            return quadSize + 0.5F * Mth.m_14031_((progress - 0.05F) * 0.5F * (float)Math.PI);
        }
    }

    /**
     * Follows the same fade schedule as GoldenLightParticle, but it is worked out each frame with
     * the partial tick added, so it changes smoothly between ticks.
     */
    protected void doOnRender(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        float progress = (this.f_107224_ + pPartialTicks) / this.f_107225_;
        float alpha = 0.05F;
        if (progress < 0.5F) {
            alpha += 0.8F;
        } else {
            // Inside this branch progress ≥ 0.5, so the 0.0 case happens only when it is exactly 0.5.
            alpha += (progress <= 0.5F ? 0.0F : 0.3F) + 0.5F * Mth.m_14031_(progress * (float)Math.PI);
        }
        this.m_107271_(alpha);
    }

    protected void coreAnim(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        this.model.getCore().f_104203_ = xRot;
        this.model.getCore().f_104204_ = yRot;
        this.model.getCore().f_104205_ = zRot;
    }

    protected void LayerAnim(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        this.model.getLayer().f_104203_ = layer_xRot;
        this.model.getLayer().f_104204_ = layer_yRot;
        this.model.getLayer().f_104205_ = layer_zRot;
    }

    protected boolean needCoreRender(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        // The core pass stops once f_107230_ drops below 0.1.
        return this.f_107230_ >= 0.1F;
    }

    protected boolean needLayerRender(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        return false;
    }

    public ResourceLocation getTextureLocation(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        // The switch happens at half of f_107225_, the same point where doOnTick resets f_107228_
        // and f_107229_ to 1 and doOnRender's fade changes branch.
        float progress = (this.f_107224_ + pPartialTicks) / this.f_107225_;
        if(progress < 0.5F){
            return TEXTURE_LOCATION;
        }else{
            return LAYER_TEXTURE_LOCATION;
        }
    }

    public ResourceLocation getLayerTextureLocation(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        return LAYER_TEXTURE_LOCATION;
    }
}
