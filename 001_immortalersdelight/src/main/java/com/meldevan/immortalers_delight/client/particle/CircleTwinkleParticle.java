/*
 * Each tick moves the particle to a point on a circle around the spawn's x and z, passing
 * f_107213_ as the middle coordinate, and steps the sprite frame with the same progress. The
 * constructor splits the option value once into radius and closing, so the update only reads those
 * fields.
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
 * A twinkle circling the place it is sent from. Its option's value is the circle's radius; 88 and
 * more is the radius plus 88, for the later phase, where the circle closes in as it ends.
 */
@OnlyIn(Dist.CLIENT)
public class CircleTwinkleParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;
    private final double centerX;
    private final double centerZ;
    private final int radius;
    private final boolean closing;

    public static ParticleProvider<CircleTwinkleParticleOption> provider(SpriteSet spriteSet) {
        return (option, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new CircleTwinkleParticle(level, x, y, z, option.getExtraSize(), spriteSet);
    }

    protected CircleTwinkleParticle(ClientLevel level, double x, double y, double z, int extraSize, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.spriteSet = spriteSet;
        this.centerX = x;
        this.centerZ = z;
        // A value of 91 gives radius 3 with closing set; 5 gives radius 5 on a fixed circle.
        this.radius = extraSize % 88;
        this.closing = extraSize >= 88;
        this.f_107225_ = 20;
        this.f_107219_ = false;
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
            // With radius 3 and closing, at f_107224_ 10 of 20 the progress is 0.5 and r is 1.5,
            // reaching 0 at the end.
            double r = this.closing ? this.radius * (1.0F - progress) : this.radius;
            // The angle grows 0.3 radians per f_107224_ step, so 20 steps make 6 radians, a bit
            // short of a full turn.
            double angle = this.f_107224_ * 0.3D;
            this.m_107264_(this.centerX + r * Math.cos(angle), this.f_107213_, this.centerZ + r * Math.sin(angle));
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_, this.f_107225_));
        }
    }
}
