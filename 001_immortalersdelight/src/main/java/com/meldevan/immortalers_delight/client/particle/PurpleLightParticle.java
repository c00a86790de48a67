/*
 * Defines a client-only sprite particle that glows at full brightness, moves with the given
 * velocity and lives 8 to 10 ticks. The nested provider is built by the static factory with a
 * sprite set. It hands that set to each particle, which picks a first frame in the constructor and
 * a new frame every tick. Each tick, m_5989_ runs the inherited update first. Unless the particle
 * was removed, it then grows the size quickly over the first ticks, keeps swelling it afterwards
 * and fades the alpha.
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
public class PurpleLightParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static PurpleLightParticle.PurpleLightParticleProvider provider(final SpriteSet spriteSet) {
        return new PurpleLightParticle.PurpleLightParticleProvider(spriteSet);
    }
    public static class PurpleLightParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;
        public PurpleLightParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }
        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new PurpleLightParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected PurpleLightParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.3f,0.3f);
        // Triples whatever size the inherited constructor chose; the first tick records this
        // tripled value as quadSize0.
        this.f_107663_ *= 3;
        //粒子生命周期
        this.f_107225_ = 8 + world.f_46441_.m_188503_(3);
        // Negative gravity, so the particle drifts upward instead of falling.
        this.f_107226_ = -0.1f;
        this.f_107219_ = false;
        this.f_107215_ = vx * 1;this.f_107216_ = vy * 1;this.f_107217_ = vz * 1;
        this.m_108339_(this.spriteSet);
    }

    /**
     * 240 is block light 15 with sky light 0 in packed form, so the particle ignores the light
     * around it.
     */
    @Override
    public int m_6355_(float pPartialTick) {
        //粒子亮度
        return 240;
    }

    public ParticleRenderType m_7556_() {
        //粒子渲染类型
        return ParticleRenderType.f_107431_;
    }

    /**
     * Size captured on the first tick; 0 means it has not been captured yet.
     */
    protected float quadSize0 = 0;
    @Override
    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            // The frame argument climbs by one every two ticks from 1 (ages 0-1 give 1, 2-3 give
            // 2); it would wrap back to 1 only at age 24, past any lifetime set here.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_/2 % 12 + 1, 12));
            int age = this.f_107224_;
            //记录初始贴面尺寸
            if(quadSize0 <=0) {
                quadSize0 = this.f_107663_;
            }
            float lastQuadSize = quadSize0;
            float progress = (float)age / this.f_107225_;
            if (age <= 3) {
                float mul = age / 5.0F;
                // Since progress × f_107225_ equals age, this reduces to quadSize0 × age² / 16:
                // with quadSize0 = 0.4, age 3 gives 0.225; the cap keeps it at most 1.
                float scale = (lastQuadSize * (mul * progress * 20.0F * f_107225_ / 64.0F));
                this.f_107663_ = scale > 1 ? 1f : scale;
            } else {
                // From age 4 the size is multiplied onto its previous value, so growth compounds
                // tick by tick and the cap of 1 no longer applies; lifetime 8, age 4 gives
                // progress 0.5, which takes the else branch, ×1.3.
                if (progress > 0.5F) {
                    progress -= 0.5F;
                    f_107663_ *= (1.3F + progress * 0.6F);
                } else {
                    f_107663_ *= (0.8F + progress);
                }

                // The sine reads progress after any 0.5 subtraction, so it restarts near zero in
                // the second half: age 4 of 8 adds 0.5·sin(0.225π) ≈ 0.32, age 5 of 8 only about
                // 0.06.
                float fluctuate = 0.5F * Mth.m_14031_((progress-0.05f)*0.5F * (float)Math.PI);
                this.f_107663_ += fluctuate;
            }
            float alpha = 0.05F;
            // The fade reads the progress afresh, without that 0.5 subtraction: 0.85 in the first
            // half, then down from 0.85 to 0.35.
            progress = (float) age / this.f_107225_;
            if (progress < 0.5F) {
                alpha += 0.8F;
            } else {
                // At progress exactly 0.5 (age 4 of 8, or 5 of 10) the ternary adds 0, so that
                // tick's alpha is 0.55.
                alpha += (progress <= 0.5F ? (0) : 0.3F) + 0.5F * Mth.m_14031_(progress * (float)Math.PI);//最后粒子透明度
            }

            this.m_107271_(alpha);
        }
    }
}
