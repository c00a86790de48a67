/*
 * Draws a full block model as a client-only particle that is launched upward, falls under gravity
 * with collision and then settles. The provider reads the block state from the particle option and
 * creates nothing for air. Each tick saves the previous position, ages the particle and applies
 * gravity and drag. On touching the ground it slows the particle and trims its life. Rendering
 * interpolates between the saved and current positions, places the block relative to the camera
 * and draws it through the block renderer, lit by the block the particle sits in.
 */
package com.meldevan.immortalers_delight.client.particle;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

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

/**
 * A simple particle that looks like a block being thrown upwards.
 */
@OnlyIn(Dist.CLIENT)
public class RiseBlockParticle extends Particle {
    private final BlockState blockState;
    private final float scale;

    protected RiseBlockParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, BlockState blockState) {
        super(level, x, y, z);
        this.blockState=blockState;
        this.f_107226_ = 1.0F;//影响重力
        this.f_107219_ = true;//有碰撞
        // Only the vertical speed is taken from the arguments, floored at 0.3 with up to 0.2
        // random added; xSpeed and zSpeed are not read here.
        this.f_107216_ = Math.max(ySpeed, 0.3) + this.f_107223_.m_188500_() * 0.2;
        this.f_172258_ = 0.98F;
        this.scale = 1.0F;
        this.m_107250_(0.25F, 0.25F);
        // 40 to 59 ticks.
        this.f_107225_ = 40 + this.f_107223_.m_188503_(20);
    }

    @Override
    public void m_5989_() {
        // The previous position must be saved before moving, because m_5744_ interpolates from
        // these fields to the current ones.
        this.f_107209_ = this.f_107212_;
        this.f_107210_ = this.f_107213_;
        this.f_107211_ = this.f_107214_;
        //生命周期结束时
        if (this.f_107224_++ >= this.f_107225_) {
            this.m_107274_();
            return;
        }
        // With gravity 1 this takes 0.04 per tick; starting at 0.4, one airborne tick leaves (0.4
        // − 0.04) × 0.98 ≈ 0.353 after drag.
        this.f_107216_ -= 0.04 * this.f_107226_;//影响Y轴速度
        this.m_6257_(this.f_107215_, this.f_107216_, this.f_107217_);
        //落地后减速并缩短剩余寿命
        if (this.f_107218_) {
            this.f_107215_ *= 0.6;
            this.f_107217_ *= 0.6;
            // Only shortens, never extends: once grounded the particle gets at most five more
            // moving ticks, and the vertical speed is not damped in this branch.
            if (this.f_107225_ - this.f_107224_> 5) {
                this.f_107225_ = this.f_107224_+ 5;
            }
        } else {
            this.f_107215_ *= f_172258_;
            this.f_107216_ *= f_172258_;
            this.f_107217_ *= f_172258_;
        }

    }

    @NotNull
    @Override
    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107433_;
    }

    @Override
    public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        //记录摄像机位置
        Vec3 cameraPos = pRenderInfo.m_90583_();
        //粒子即时位置
        double particleX = Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_);
        double particleY = Mth .m_14139_(pPartialTicks, this.f_107210_, this.f_107213_);
        double particleZ = Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_);
        //相对玩家的位置
        double relX = particleX-cameraPos.m_7096_();
        double relY = particleY-cameraPos.m_7098_();
        double relZ = particleZ-cameraPos.m_7094_();

        //设置摆放位置
        PoseStack poseStack = new PoseStack();
        poseStack.m_85836_();
        poseStack.m_85837_(relX, relY, relZ);
        //缩放
        poseStack.m_85841_(this.scale, this.scale, this.scale);
        // The block model spans 0 to 1 on each axis, so shifting by half after scaling centres it
        // on the particle position.
        poseStack.m_85837_(-0.5, -0.5, -0.5);
        //获取缓冲与方块渲染器
        MultiBufferSource.BufferSource bufferSource = Minecraft.m_91087_().m_91269_().m_110104_();
        BlockRenderDispatcher blockRenderer = Minecraft.m_91087_().m_91289_();
        //使用粒子的亮度
        int light = this.m_6355_(pPartialTicks);

        //渲染
        blockRenderer.m_110912_(this.blockState, poseStack, bufferSource, light, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        // Flushes the batched vertices so the block is drawn now, inside the particle pass.
        bufferSource.m_109911_();
    }

    public int m_6355_(float pPartialTick) {
        //从客户端获取所在地点亮度
        BlockPos blockpos = BlockPos.m_274561_(this.f_107212_, this.f_107213_, this.f_107214_);
        // Uses the current position, not the interpolated one; if the level check on that block
        // position fails, the light is 0 and the block renders dark.
        return this.f_107208_.m_46805_(blockpos) ? LevelRenderer.m_109541_(this.f_107208_, blockpos) : 0;
    }

    @OnlyIn(Dist.CLIENT)
    public static class Provider implements ParticleProvider<BlockParticleOption> {
        public Provider() {
        }

        public Particle m_6966_(BlockParticleOption optionsIn, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            BlockState blockstate = optionsIn.m_123642_();
            // Returning null for an air state (m_60795_) means no particle spawns.
            return blockstate.m_60795_() ? null : new RiseBlockParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, blockstate);
        }
    }

}
