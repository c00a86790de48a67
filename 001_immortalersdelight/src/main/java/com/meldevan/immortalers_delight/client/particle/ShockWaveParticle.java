/*
 * Grows from nothing. The constructor sets f_107663_ to 0 and stores the final size, and each tick
 * scales f_107663_ up and alpha down by the same fraction, f_107224_ over f_107225_.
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
 * A ring that spreads from where it is sent and fades. Its option's value widens it: the final
 * size is 3 plus that value, so a redgold orb's -1 gives 2.
 */
@OnlyIn(Dist.CLIENT)
public class ShockWaveParticle extends TextureSheetParticle {
    private final float maxSize;

    public static ParticleProvider<ShockWaveParticleOption> shockWaveParticleProvider(SpriteSet spriteSet) {
        return (option, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new ShockWaveParticle(level, x, y, z, option.getExtraSize(), spriteSet);
    }

    protected ShockWaveParticle(ClientLevel level, double x, double y, double z, int extraSize, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.maxSize = 3.0F + extraSize;
        // Starting at 0 keeps the first frame, before any tick, from showing a full ring.
        this.f_107663_ = 0.0F;
        this.f_107225_ = 10;
        this.f_107219_ = false;
        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            float progress = (float) this.f_107224_ / this.f_107225_;
            // With extraSize 0 and f_107225_ 10, at f_107224_ 5 the size is 1.5 and alpha is 0.5;
            // at 10 the size reaches 3 and alpha is 0.
            this.f_107663_ = this.maxSize * progress;
            this.m_107271_(1.0F - progress);
        }
    }
}
