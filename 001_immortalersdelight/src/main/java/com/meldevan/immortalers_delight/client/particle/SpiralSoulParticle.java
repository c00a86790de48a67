/*
 * Client particle that circles the centre of its bounding box while stepping through a 27-frame
 * sprite set. Its radius changes with age by a share of extra_radius, which the provider takes
 * from the option. m_5989_ flips the sign of f_107226_ every five ticks and picks the frame before
 * the super tick. m_107275_ places the particle on the circle at the age-based angle.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SpiralSoulParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    private final double radius;
    private final double angularSpeed;
    private double initialAngle;
    private int extra_radius;

    public static SpiralSoulParticleProvider spiralSoulParticleProvider(SpriteSet spriteSet) {

        return new SpiralSoulParticleProvider(spriteSet);
    }

    public static class SpiralSoulParticleProvider implements ParticleProvider<SpiralSoulParticleOption> {

        private final SpriteSet spriteSet;

        public SpiralSoulParticleProvider(SpriteSet spriteSet){
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SpiralSoulParticleOption typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new SpiralSoulParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet,typeIn.getExtraRadius());
        }

    }

    protected SpiralSoulParticle(ClientLevel clientWorld, double x, double y, double z,double vx, double vy, double vz, SpriteSet spriteSet,int ex_radius) {

        super(clientWorld, x, y, z);

        this.spriteSet = spriteSet;

        this.m_107250_(0.2F, 0.2F);

        // This multiplies by four whatever f_107663_ the super constructor set.
        this.f_107663_ *= 4.0F;

        this.f_107225_ = 53;

        this.f_107226_ = -0.45F;

        this.f_107219_ = true;

        this.f_107215_ = vx * 1D;
        this.f_107216_ = vy * 1D;
        this.f_107217_ = vz * 1D;

        this.radius = 1D;
        this.extra_radius = ex_radius;
        this.angularSpeed = 0.35D;
        // A random start angle from 0 to 2π makes particles spawned together start at different
        // points on the circle.
        this.initialAngle = Math.random() * Math.PI * 2.0D;

        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {

        // Starting from -0.45, the sign flips at ages 0, 5, 10 and so on. So f_107226_ is 0.45 for
        // ages 0 to 4, -0.45 for ages 5 to 9, and keeps alternating.
        if(this.f_107224_ % 5 == 0){
            this.f_107226_ *= -1;
        }

        if (!this.f_107220_) {
            // age / 2 is integer division, so the frame index moves up by one every two ticks: age
            // 0 gives 1 and age 52 gives 27. With a life of 53, the % 27 never wraps.
            this.m_108337_(this.spriteSet.m_5819_(f_107224_ / 2 % 27 + 1, 27));
        }

        super.m_5989_();
    }

    public float getRadius(float scaleFactor) {
        //半径随粒子年龄增大，额外部分最多为 extra_radius 的 0.75 倍
        float animation = Mth.m_14036_((this.f_107224_ + scaleFactor) / this.f_107225_ * 0.75F,
                0.0F,
                1.0F);
        return (float) (radius + animation * extra_radius);
    }

    @Override
    public int m_6355_(float partialTick) {
        return 240;
    }

    protected void m_107275_() {
        AABB aabb = this.m_107277_();
        double centerX = (aabb.f_82288_ + aabb.f_82291_) / 2.0D;
        double centerY = aabb.f_82289_;
        double centerZ = (aabb.f_82290_ + aabb.f_82293_) / 2.0D;
        // The angle is fed to cos and sin, so angularSpeed is in radians per tick. One turn takes
        // 2π / 0.35 ≈ 18 ticks, and a 53-tick life covers about three turns.
        double currentAngle = this.initialAngle + this.angularSpeed * this.f_107224_;
        double xOffset = getRadius(0.5F) * Math.cos(currentAngle);
        double zOffset = getRadius(0.5F) * Math.sin(currentAngle);
        this.f_107212_ = centerX + xOffset;
        this.f_107213_ = centerY;
        this.f_107214_ = centerZ + zOffset;
    }
}
