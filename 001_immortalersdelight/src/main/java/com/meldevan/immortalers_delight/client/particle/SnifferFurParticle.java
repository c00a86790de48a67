/*
 * Set up entirely in the constructor, with a fixed f_107225_ of 40, f_107226_ of 0.02 and
 * f_172258_ of 0.95 applied over the velocity the spawn passes in. There is no tick override, so
 * the superclass alone moves it.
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
 * A tuft of sniffer fur: one random sprite that sinks slowly until it lands.
 */
@OnlyIn(Dist.CLIENT)
public class SnifferFurParticle extends TextureSheetParticle {
    public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
        return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new SnifferFurParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
    }

    protected SnifferFurParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(level, x, y, z, vx, vy, vz);
        this.f_107225_ = 40;
        this.f_107226_ = 0.02F;
        this.f_172258_ = 0.95F;
        // One sprite from the set is picked here and kept, since nothing changes it later.
        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        // The only particle here drawn with f_107430_.
        return ParticleRenderType.f_107430_;
    }
}
