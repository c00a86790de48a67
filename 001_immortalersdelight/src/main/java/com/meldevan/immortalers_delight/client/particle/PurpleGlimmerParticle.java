/*
 * Adds no behaviour of its own: lifetime, rise, fade and light all come from
 * GoldenGlimmerParticle. Only the sprite set handed to the provider makes it look different.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * The golden glimmer with its own purple sprites.
 */
@OnlyIn(Dist.CLIENT)
public class PurpleGlimmerParticle extends GoldenGlimmerParticle {
    public static ParticleProvider<SimpleParticleType> provider(SpriteSet spriteSet) {
        return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new PurpleGlimmerParticle(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
    }

    protected PurpleGlimmerParticle(ClientLevel level, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        // The sprite set is passed straight up, where the superclass constructor hands it to
        // m_108339_.
        super(level, x, y, z, vx, vy, vz, spriteSet);
    }
}
