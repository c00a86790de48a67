/*
 * Client-only particle that plays a short glowing ring animation. The provider passes each spawn's
 * position, velocity and shared sprite set to the constructor. The constructor fixes the size and
 * an 11-tick life. Each tick then steps the sprite frame, while the light override raises block
 * light over the first third of that life.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class WarmingRingBigParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;

    public static WarmingRingBigParticleProvider provider(SpriteSet spriteSet){
        return new WarmingRingBigParticleProvider(spriteSet);
    }

    // 提供者类：负责创建粒子实例
    public static class WarmingRingBigParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public WarmingRingBigParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new WarmingRingBigParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected WarmingRingBigParticle(ClientLevel world, double x, double y, double z,
                                  double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        // 设置粒子大小
        this.m_107250_(0.8F, 0.8F);
        // 初始大小
        this.f_107663_ = 2F;
        // 寿命
        this.f_107225_ = 11;
        // 轻微上浮
        this.f_107226_ = -0.01f;
        this.f_107219_ = false;

        // Multiplying by 1 keeps the spawn velocity unchanged, so the spread speed comes entirely
        // from the spawner's arguments.
        this.f_107215_ = vx * 1;//扩散速度
        this.f_107216_ = vy * 1;
        this.f_107217_ = vz * 1;
        this.m_108339_(spriteSet);
    }

    /**
     * 渲染光照处理，实现粒子的自发光效果
     */
    @Override
    public int m_6355_(float pPartialTick) {
        // 计算粒子的生命周期进度（从0到1）
        float lifeProgress = (this.f_107224_ + pPartialTick) / this.f_107225_;
        // Tripling the progress makes the glow reach full strength after a third of the life. At
        // age 2 with partial tick 0 and life 11, progress is 2/11*3 ≈ 0.55. From about age 3.67
        // onward it is clamped to 1.
        lifeProgress *= 3;
        lifeProgress = Mth.m_14036_(lifeProgress, 0.0F, 1.0F);

        int originalLight = super.m_6355_(pPartialTick);
        // The packed value holds block light in the low 8 bits and sky light in bits 16 to 23.
        // They are split so that only block light is raised.
        int blockLight = originalLight & 255;
        int skyLight = originalLight >> 16 & 255;

        // Adds up to 240 (15 levels times 16) in proportion to progress, so 0.55 adds 132.
        blockLight += (int)(lifeProgress * 15.0F * 16.0F);

        // The base value plus the boost can exceed 240, so the cap keeps block light within the
        // range this packing uses.
        if(blockLight > 240){
            blockLight = 240;
        }
        return blockLight | skyLight << 16;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        if(!this.f_107220_) {
            // The frame index is age/2 % 6 + 1 out of 6, so each frame lasts two ticks and the
            // cycle repeats every 12 ticks. At age 5: 5/2 = 2, 2 % 6 = 2, giving frame 3.
            m_108337_(spriteSet.m_5819_(f_107224_/2 % 6 + 1, 6));
        }
    }

}
