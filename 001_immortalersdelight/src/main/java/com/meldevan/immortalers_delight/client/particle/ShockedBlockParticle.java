/*
 * Client particle that draws a whole block model, taken from the BlockParticleOption, flying up
 * and tumbling. The constructor randomizes speed, size, spin and life. Each tick, m_5989_ advances
 * speed, position and the spin angles. Each frame, m_5744_ uses those angles and the saved
 * previous position to place, turn and scale the block, lit by m_6355_.
 */
package com.meldevan.immortalers_delight.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ShockedBlockParticle extends Particle {
    private final BlockState blockState;
    private final float scale;
    private final float rotSpeedX;
    private final float rotSpeedY;
    private final float rotSpeedZ;
    private float rotX;
    private float rotY;
    private float rotZ;

    protected ShockedBlockParticle(ClientLevel level, double x, double y, double z, 
                                   double xSpeed, double ySpeed, double zSpeed, BlockState blockState) {
        super(level, x, y, z);
        this.blockState = blockState;
        this.f_107226_ = 1.0F;
        this.f_107219_ = true; // 启用碰撞
        

        // (r * 2 - 1) * 0.1 spreads r from 0 to 1 over -0.1 to 0.1, which adds a small sideways
        // jitter around the given speed.
        this.f_107215_ = xSpeed + (f_107223_.m_188500_() * 2.0D - 1.0D) * 0.1D;
        this.f_107217_ = zSpeed + (f_107223_.m_188500_() * 2.0D - 1.0D) * 0.1D;
        // The upward speed is at least 0.3 whatever ySpeed is, plus up to 0.2, so a ySpeed of 0 or
        // below gives 0.3 to 0.5.
        this.f_107216_ = Math.max(ySpeed, 0.3D) + f_107223_.m_188500_() * 0.2D;
        this.f_172258_ = 0.98F; // 运动中的空气阻力
        

        this.scale = 0.6F + f_107223_.m_188501_() * 0.2F; // 0.6 到 0.8 之间的随机值
        

        this.m_107250_(0.25F, 0.25F);
        

        // (r - 0.5) * 40 gives each axis its own spin step per tick, between -20 and 20.
        this.rotSpeedX = (f_107223_.m_188501_() - 0.5F) * 40.0F;
        this.rotSpeedY = (f_107223_.m_188501_() - 0.5F) * 40.0F;
        this.rotSpeedZ = (f_107223_.m_188501_() - 0.5F) * 40.0F;
        
       
        // The particle lives 40 to 59 ticks, unless a landing shortens it in m_5989_.
        this.f_107225_ = 40 + f_107223_.m_188503_(20);
    }

    @Override
    public void m_5989_() {
        // The position is saved before moving so that m_5744_ can blend from it to the new one by
        // partialTicks.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        
        // The age is compared before it is incremented, so a life of 40 gives 40 moving ticks and
        // the particle is ended on the 41st.
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        
        this.f_107216_ -= 0.04D * this.f_107226_;
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        
        // On the ground the horizontal speed drops to 60% each tick, the spin stops and the
        // remaining life is capped at five ticks: at age 12 with a life of 50, the life becomes
        // 17.
        if (this.f_107218_) {
            this.f_107215_ *= 0.6D;
            this.f_107217_ *= 0.6D;
            
            if (this.f_107225_ - this.f_107224_ > 5) {
                this.f_107225_ = this.f_107224_ + 5;
            }
        } else {
            // In an airborne step, a vertical speed of 0.4 becomes 0.36 after the 0.04 step and
            // then 0.3528 after the 0.98 factor.
            this.f_107215_ *= this.f_172258_;
            this.f_107216_ *= this.f_172258_;
            this.f_107217_ *= this.f_172258_;
            

            this.rotX += rotSpeedX;
            this.rotY += rotSpeedY;
            this.rotZ += rotSpeedZ;
        }
    }

    @Override
    public @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }

    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTicks) {
        Vec3 cameraPos = camera.m_90583_();
        double particleX = Mth.m_14139_(partialTicks, this.f_107209_, this.f_107212_);
        double particleY = Mth.m_14139_(partialTicks, this.f_107210_, this.f_107213_);
        double particleZ = Mth.m_14139_(partialTicks, this.f_107211_, this.f_107214_);
        

        double relX = particleX - cameraPos.m_7096_();
        double relY = particleY - cameraPos.m_7098_();
        double relZ = particleZ - cameraPos.m_7094_();
        

        // A fresh PoseStack is built each frame, and the block is placed by its offset from the
        // camera rather than by world coordinates.
        PoseStack poseStack = new PoseStack();
        poseStack.m_85836_();
        
        poseStack.m_85837_(relX, relY, relZ);
        

        poseStack.m_85837_(0.0, 0.0, 0.0);
        

        // Adding rotSpeed * partialTicks blends toward the next tick's angle, so the spin looks
        // smooth between ticks. On the ground the tick no longer turns it, so nothing is added.
        float spinTicks = this.f_107218_ ? 0.0F : partialTicks;
        poseStack.m_252781_(Axis.f_252529_.m_252977_(
            this.rotX + this.rotSpeedX * spinTicks));
        poseStack.m_252781_(Axis.f_252436_.m_252977_(
            this.rotY + this.rotSpeedY * spinTicks));
        poseStack.m_252781_(Axis.f_252403_.m_252977_(
            this.rotZ + this.rotSpeedZ * spinTicks));
        

        poseStack.m_85841_(this.scale, this.scale, this.scale);

        // Transforms apply to vertices in reverse order, so this shift runs first and centres the
        // block's 0 to 1 cube on the origin. The scale and spins then act about the block's centre
        // rather than its corner.
        poseStack.m_85837_(-0.5, -0.5, -0.5);
        

        // The buffer argument is not written to. The block is queued on this shared buffer source,
        // and m_109911_ is called on it before returning.
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();
        
        int light = this.m_6355_(partialTicks);
        blockRenderer.m_110912_(this.blockState, poseStack, bufferSource, light, OverlayTexture.f_118083_);
        
        poseStack.m_85849_();
        bufferSource.m_109911_();
    }

    @Override
    public int m_6355_(float partialTick) {
        BlockPos pos = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
        // This gives 0 when m_46805_ is false, so the LevelRenderer lookup runs only when it
        // holds.
        return this.f_107208_.m_46805_(pos) ? LevelRenderer.m_109541_(this.f_107208_, pos) : 0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<BlockParticleOption> {
        public Provider() {
        }

        public Particle m_6966_(BlockParticleOption type, ClientLevel level, double x, double y, double z, 
                                double xSpeed, double ySpeed, double zSpeed) {
            BlockState blockState = type.m_123642_();
            // No particle is made when m_60795_ is true for the requested block state.
            if (blockState.m_60795_()) {
                return null;
            } else {
                return new ShockedBlockParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, blockState);
            }
        }
    }
}
