/*
 * The constructor fixes a randomised f_107225_ and the sprite. Each tick after the superclass
 * step, the fade rule below sets alpha from how far f_107224_ has run.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A small full-bright glimmer that floats up and winks out in its last quarter.
 */
@OnlyIn(Dist.CLIENT)
public class GoldenGlimmerParticle extends TextureSheetParticle {
    public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
        return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new GoldenGlimmerParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
    }

    protected GoldenGlimmerParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(level, x, y, z, vx, vy, vz);
        // 16 plus a value drawn from f_107223_ with bound 8, so glimmers spawned together need not
        // end on the same tick.
        this.f_107225_ = 16 + this.f_107223_.m_188503_(8);
        this.f_107226_ = -0.02F;
        this.f_107219_ = false;
        this.m_108339_(spriteSet);
    }

    public int m_6355_(float partialTick) {
        return LightTexture.f_173040_;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        // This integer test marks the last quarter. With f_107225_ 20 it passes from f_107224_ 16,
        // giving alpha 0.8, then 0.4 at 18 and 0 at 20.
        if (this.f_107224_ * 4 > this.f_107225_ * 3) {
            this.m_107271_(4.0F * (this.f_107225_ - this.f_107224_) / this.f_107225_);
        }
    }
}
