/*
 * The constructor splits the option value into a size and a shrinking flag, and starts f_107663_
 * at either that size or 0. Each tick then sets f_107663_ from the progress f_107224_ over
 * f_107225_ and advances the sprite frame in step.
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
 * A rising twinkle, a tenth of a block per unit of its option's value; 88 and more is the size
 * plus 88, for the later phase, where it shrinks away instead of growing.
 */
@OnlyIn(Dist.CLIENT)
public class TwinkleParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private final float size;
    private final boolean shrinking;

    public static ParticleProvider<TwinkleParticleOption> provider(SpriteSet spriteSet) {
        return (option, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new TwinkleParticle(level, x, y, z, option.getExtraSize(), spriteSet);
    }

    protected TwinkleParticle(ClientLevel level, double x, double y, double z, int extraSize, SpriteSet spriteSet) {
        // The fixed upward velocity is given here, and the provider never passes the spawn's own
        // speeds.
        super(level, x, y, z, 0.0D, 0.05D, 0.0D);
        this.spriteSet = spriteSet;
        // A value of 20 gives size 2.0, growing; 93 gives 0.5, shrinking.
        this.size = 0.1F * (extraSize % 88);
        this.shrinking = extraSize >= 88;
        this.f_107225_ = 16;
        this.f_107219_ = false;
        this.f_107663_ = this.shrinking ? this.size : 0.0F;
        this.m_108337_(spriteSet.m_5819_(0, this.f_107225_));
    }

    public int m_6355_(float partialTick) {
        return 240;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            float progress = (float) this.f_107224_ / this.f_107225_;
            // For size 0.5 over f_107225_ 16, f_107224_ 8 gives 0.25 in both modes: shrinking from
            // 0.5, or growing toward 0.5.
            this.f_107663_ = this.size * (this.shrinking ? 1.0F - progress : progress);
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_, this.f_107225_));
        }
    }
}
