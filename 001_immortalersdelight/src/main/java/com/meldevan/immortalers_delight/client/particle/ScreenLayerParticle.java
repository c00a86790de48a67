/*
 * Everything is set in the constructor: a large fixed size, an f_107225_ of 20 and an alpha taken
 * from the option. There is no per-tick update, so the alpha stays as set until the particle is
 * removed.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A still layer over the infernal forging: its option's transparency, in percent, makes it that
 * much see-through.
 */
@OnlyIn(Dist.CLIENT)
public class ScreenLayerParticle extends TextureSheetParticle {
    public static ParticleProvider<ScreenLayerParticleOption> screenLayerParticleProvider(SpriteSet spriteSet) {
        return (option, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new ScreenLayerParticle(level, x, y, z, option.getTransparency(), spriteSet);
    }

    protected ScreenLayerParticle(ClientLevel level, double x, double y, double z, int transparency, SpriteSet spriteSet) {
        super(level, x, y, z);
        this.f_107663_ *= 10.0F;
        this.f_107225_ = 20;
        this.f_107219_ = false;
        // Dividing by 100.0F keeps the percent from being cut to 0 by integer division. A value of
        // 30 gives alpha 0.7, and values past 100 or below 0 are passed through m_14036_ with
        // bounds 0 and 1.
        this.m_107271_(Mth.m_14036_(1.0F - transparency / 100.0F, 0.0F, 1.0F));
        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }
}
