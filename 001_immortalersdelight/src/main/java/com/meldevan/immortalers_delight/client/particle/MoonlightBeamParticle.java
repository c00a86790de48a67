/*
 * The sprite is picked once. Each tick only alpha changes, as Mth.m_14031_ of π times f_107224_
 * over the fixed f_107225_ of 30.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A still beam of moonlight, full bright, that brightens and dims once over its life.
 */
@OnlyIn(Dist.CLIENT)
public class MoonlightBeamParticle extends TextureSheetParticle {
    public static ParticleProvider<SimpleParticleType> moonlightBeamParticleProvider(SpriteSet spriteSet) {
        return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new MoonlightBeamParticle(level, x, y, z, spriteSet);
    }

    protected MoonlightBeamParticle(ClientLevel level, double x, double y, double z, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.f_107663_ *= 4.0F;
        this.f_107225_ = 30;
        this.f_107219_ = false;
        // Alpha starts at 0 so the beam is not drawn solid in the frames before its first tick.
        this.m_107271_(0.0F);
        this.m_108339_(spriteSet);
    }

    public int m_6355_(float partialTick) {
        return LightTexture.f_173040_;
    }

    public ParticleRenderType m_7556_() {
        // Uses f_107432_ rather than the f_107431_ used by the glimmer and twinkle particles.
        return ParticleRenderType.f_107432_;
    }

    public void m_5989_() {
        super.m_5989_();
        // The input runs from 0, through π/2 at f_107224_ 15, to π at 30.
        this.m_107271_(Mth.m_14031_((float) Math.PI * this.f_107224_ / this.f_107225_));
    }
}
