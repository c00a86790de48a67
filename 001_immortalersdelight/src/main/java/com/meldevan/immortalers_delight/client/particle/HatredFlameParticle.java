/*
 * A client-only textured particle that glows brighter as it ages, with a nested provider that
 * builds one instance per spawn call, each sharing the provider's SpriteSet. Setup matches
 * GoldenLightParticle except that f_107225_ is a fixed 23. Each m_5989_ call only steps the sprite
 * frame, leaving size and alpha alone.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HatredFlameParticle extends TextureSheetParticle {
    private final SpriteSet spriteSet;

    public static HatredFlameParticleProvider provider(SpriteSet spriteSet) {
        return new HatredFlameParticleProvider(spriteSet);
    }

    public static class HatredFlameParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public HatredFlameParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new HatredFlameParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }
    }

    protected HatredFlameParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.3F, 0.3F);
        this.f_107663_ *= 5.0F;
        this.f_107225_ = 23;
        this.f_107226_ = -0.1F;
        this.f_107219_ = false;
        this.f_107215_ = vx * 1.0;
        this.f_107216_ = vy * 1.0;
        this.f_107217_ = vz * 1.0;
        this.m_108339_(spriteSet);
    }

    /**
     * Splits the superclass value into its low byte and bits 16 to 23, raises the low byte, then
     * packs the two back together. Any other bits are dropped.
     */
    public int m_6355_(float pPartialTick) {
        // Raise block light to full over the first third of the lifetime
        float progress = (f_107224_ + pPartialTick) / f_107225_;
        progress *= 3.0F;
        // Clamping keeps the added amount within 0 to 240. With lifetime 23, progress stays at 1 from
        // about age 7.7 onward.
        progress = Mth.m_14036_(progress,0.0F, 1.0F);
        int light = super.m_6355_(pPartialTick);
        int blockLight = light & 255;
        int skyLight = light >> 16 & 255;
        // 15 × 16 = 240. For example, age 4 with no partial tick gives progress = 12/23 ≈ 0.52, which
        // adds 125.
        blockLight += (int)(progress * 15.0F * 16.0F);
        // The cap matters when the superclass already returns a nonzero low byte: 100 plus the
        // full 240 would give 340, which is cut to 240.
        if (blockLight > 240) {
            blockLight = 240;
        }

        return blockLight | skyLight << 16;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    public void m_5989_() {
        super.m_5989_();
        if (!this.f_107220_) {
            // Uses the same two-ticks-per-frame formula as GoldenLightParticle. With f_107225_ =
            // 23, f_107224_ values 0 to 22 give frames 1 to 12, so the cycle runs about once.
            this.m_108337_(this.spriteSet.m_5819_(this.f_107224_ / 2 % 12 + 1, 12));
        }
    }
}
