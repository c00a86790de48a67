/*
 * Defines a client-only textured particle whose provider makes one per spawn request and passes
 * the spawn velocity straight in as the particle's motion. The particle lives 5 ticks and has no
 * gravity. It renders with a fixed light value instead of sampling the world. On every tick it
 * picks its sprite again from the set according to its age.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BladeLightParticle extends TextureSheetParticle{

    private final SpriteSet spriteSet;
    private static final int FRAMES = 2;

    public static BladeLightParticleProvider provider(SpriteSet spriteSet) {
        return new BladeLightParticleProvider(spriteSet);
    }

    public static class BladeLightParticleProvider implements ParticleProvider<SimpleParticleType> {
        private final SpriteSet spriteSet;

        public BladeLightParticleProvider(SpriteSet spriteSet) {
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new BladeLightParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet);
        }
    }

    /**
     * The sprite set is kept so that tick can pick the frame again as the particle ages.
     */
    protected BladeLightParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
        super(world, x, y, z);
        this.spriteSet = spriteSet;
        this.m_107250_(0.2F, 0.2F);
        this.f_107663_ *= 10F;
        // With a 5-tick lifetime, the age-based sprite choice runs through the set's frames over
        // those 5 ticks.
        this.f_107225_ = 5;
        this.f_107226_ = 0.0f;
        this.f_107219_ = true;
        // 根据方向分离出xyz三轴的运动量
        this.f_107215_ = vx * 1D;
        this.f_107216_ = vy * 1D;
        this.f_107217_ = vz * 1D;
        // Sets the first frame now, so the particle has a texture before its first tick.
        this.m_108339_(spriteSet);
    }

    @Override
    public int m_6355_(float partialTick) {
        return LightTexture.f_173040_;
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107432_;
    }

    @Override
    public void m_5989_() {
        // Age and movement advance first, so the sprite below is chosen from the updated age.
        super.m_5989_();
        this.m_108339_(this.spriteSet);
    }
}
