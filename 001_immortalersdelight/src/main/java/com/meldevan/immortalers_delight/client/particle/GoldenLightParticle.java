/*
 * A client-only textured particle that swells, pulses and fades, with a nested provider that
 * builds one instance per spawn call, each sharing the provider's SpriteSet. The constructor
 * multiplies f_107663_ by 5, sets f_107225_ to 11 plus m_188503_(4) and copies the given speeds
 * unchanged. Each m_5989_ call runs the superclass tick first. Then, unless f_107220_ is set, it
 * picks a sprite frame, rescales f_107663_ and passes a new alpha to m_107271_.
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
public class GoldenLightParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static GoldenLightParticleProvider provider(SpriteSet spriteSet) {
        return new GoldenLightParticleProvider(spriteSet);
    }

    public static class GoldenLightParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public GoldenLightParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new GoldenLightParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected GoldenLightParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.3F, 0.3F);
        this.f_107663_ *= 5.0F;
        this.f_107225_ = 11 + world.f_46441_.m_188503_(4);
        this.f_107226_ = -0.1F;
        this.f_107219_ = false;
        this.f_107215_ = vx * 1.0;
        this.f_107216_ = vy * 1.0;
        this.f_107217_ = vz * 1.0;
        this.m_108339_(spriteSet);
    }

    /**
     * Returns 240 whatever the partial tick, where HatredFlameParticle instead raises the low byte
     * of the superclass value as it ages.
     */
    public int m_6355_(float pPartialTick) {
        return 240;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    /**
     * Stays 0 until the first tick that passes the f_107220_ test, which copies f_107663_ into it.
     * After that it holds that base for the early growth steps.
     */
    protected float quadSize0 = 0.0F;

    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            // Frames advance every two ticks and cycle through 1 to 12. For example, f_107224_ = 5
            // gives 5 / 2 = 2, then 2 % 12 + 1 = 3.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % 12 + 1, 12));
            if(quadSize0 <= 0)quadSize0 = f_107663_;
            float lastQuadSize = quadSize0;
            float progress = (float) this.f_107224_ / this.f_107225_;
            // Up to f_107224_ = 3 the size is rebuilt each tick from the stored base and capped at
            // 1.0. At f_107224_ = 0, growth is 0, so the size is 0.
            if(this.f_107224_ <= 3){
                float growth = this.f_107224_ / 5.0F;
                // Example with age 3 and lifetime 12: progress = 0.25, growth = 0.6, and scale = base ×
                // 0.6 × 0.25 × 20 × 12 / 64 = base × 0.5625.
                float scale = lastQuadSize * (growth * progress * 20 * this.f_107225_/ 64.0F);
                this.f_107663_ = 1.0F < scale ? 1.0F : scale;
            }else{
                // From f_107224_ = 4 on, f_107663_ is multiplied by its current value rather than
                // rebuilt, so the changes compound. For example, f_107224_ = 4 with f_107225_ = 12
                // gives progress 0.333 and a factor of 0.8 + 0.333 = 1.133.
                if (progress > 0.5F) {
                    progress = progress - 0.5F;
                    this.f_107663_ *= 1.3F + progress * 0.6F;
                } else {
                    this.f_107663_ *= 0.8f + progress;
                }
                this.f_107663_ += 0.5F * Mth.m_14031_((progress - 0.05F) * 0.5F * (float)Math.PI);
            }

            // The fade reads the progress afresh: the growth above lowered it by 0.5 past half-life
            progress = (float) this.f_107224_ / this.f_107225_;
            // Before half of f_107225_ the alpha is a flat 0.85. At exactly half, the inner test
            // adds 0 rather than 0.3.
            float alpha = 0.05F;
            if (progress < 0.5F) {
                alpha += 0.8F;
            } else {
                alpha += (progress <= 0.5F ? 0.0F : 0.3F) + 0.5F * Mth.m_14031_(progress * (float)Math.PI);
            }
            this.m_107271_(alpha);
        }
    }
}
