/*
 * Keeps the sprite set so that every tick can pick the frame matching f_107224_ out of f_107225_.
 * Alpha is set from the same fraction, so frame and fade move together.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A puff of the toxic gas grenade's cloud: it drifts up slowly, steps through its sprites and
 * fades out over its life.
 */
@OnlyIn(Dist.CLIENT)
public class KwatParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
        return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new KwatParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
    }

    protected KwatParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(level, x, y, z, vx, vy, vz);
        this.spriteSet = spriteSet;
        // Doubles whatever f_107663_ the superclass constructor set rather than setting a fixed
        // size.
        this.f_107663_ *= 2.0F;
        // 20 plus a value drawn from f_107223_ with bound 10.
        this.f_107225_ = 20 + this.f_107223_.m_188503_(10);
        this.f_107226_ = -0.01F;
        // The first frame is chosen here so the particle has a sprite before its first tick.
        this.m_108337_(spriteSet.m_5819_(0, this.f_107225_));
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_, this.f_107225_));
            // With f_107225_ 25, alpha is 0.6 at f_107224_ 10 and reaches 0 at 25.
            this.m_107271_(1.0F - (float) this.f_107224_ / this.f_107225_);
        }
    }
}
