/*
 * Size comes from the option once, at construction. Each tick after the superclass step, alpha is
 * recomputed from f_107224_ over f_107225_, falling from 0.6 to 0.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A patch of fog that hangs where it is sent, slowing and thinning out. Its option's value makes
 * it wider by a quarter block each.
 */
@OnlyIn(Dist.CLIENT)
public class SnowFogParticle extends TextureSheetParticle {
    public static ParticleProvider<SnowFogParticleOption> snowFogParticleProvider(SpriteSet spriteSet) {
        return (option, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new SnowFogParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, option.getExtraRadius(), spriteSet);
    }

    protected SnowFogParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, int extraRadius, SpriteSet spriteSet) {
        super(level, x, y, z, vx, vy, vz);
        // extraRadius 0 gives 0.5, and 2 gives 1.0.
        this.f_107663_ = 0.5F + 0.25F * extraRadius;
        // 40 plus a value drawn from f_107223_ with bound 20.
        this.f_107225_ = 40 + this.f_107223_.m_188503_(20);
        this.f_172258_ = 0.9F;
        // Matches what the tick formula gives at f_107224_ 0, so there is no jump before the first
        // tick.
        this.m_107271_(0.6F);
        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        // With f_107225_ 40, alpha is 0.3 at f_107224_ 20.
        this.m_107271_(0.6F * (1.0F - (float) this.f_107224_ / this.f_107225_));
    }
}
