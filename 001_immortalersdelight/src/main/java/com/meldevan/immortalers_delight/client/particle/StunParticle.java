/*
 * Client particle that circles the centre of its bounding box at a fixed radius of 1 while cycling
 * through a 12-frame sprite set. The provider builds it from a plain SimpleParticleType with no
 * options. m_5989_ flips the sign of f_107226_ every five ticks and picks a frame after the super
 * tick. m_107275_ puts the particle on the circle.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class StunParticle extends TextureSheetParticle {

    private final SpriteSet spriteSet;
    private final double radius;
    private final double angularSpeed;
    private double initialAngle;

    public static StunParticle.StunParticleProvider provider(SpriteSet spriteSet) {

        return new StunParticle.StunParticleProvider(spriteSet);
    }

    public static class StunParticleProvider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet spriteSet;

        public StunParticleProvider(SpriteSet spriteSet){
            this.spriteSet = spriteSet;
        }

        @Override
        public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            return new StunParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
        }

    }

    protected StunParticle(ClientLevel clientWorld, double x, double y, double z,double vx, double vy, double vz, SpriteSet spriteSet) {

        super(clientWorld, x, y, z);

        this.spriteSet = spriteSet;

        this.m_107250_(0.2F, 0.2F);

        // This multiplies by three whatever f_107663_ the super constructor set.
        this.f_107663_ *= 3F;

        this.f_107225_ = 54;

        this.f_107226_ = -0.45F;

        this.f_107219_ = true;

        this.f_107215_ = vx * 1D;
        this.f_107216_ = vy * 1D;
        this.f_107217_ = vz * 1D;

        this.radius = 1D;
        this.angularSpeed = 0.3D;
        this.initialAngle = Math.random() * Math.PI * 2.0D;

        this.m_108339_(spriteSet);
    }

    public ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107431_;
    }

    @Override
    public void m_5989_() {

        if(this.f_107224_ % 5 == 0){
            // The sign alternates in five-tick spans. It starts at 0.45 for ages 0 to 4, because
            // the first flip happens at age 0.
            this.f_107226_ *= -1;
        }

        super.m_5989_();

        if (!this.f_107220_) {
            // This runs after super.m_5989_, so the frame follows the age as left by the super
            // tick. With % 12, the index climbs from 1 to 12 over 24 ticks and then wraps, about
            // twice in a 54-tick life.
            this.m_108337_(this.spriteSet.m_5819_(f_107224_ / 2 % 12 + 1, 12));
        }
    }
    protected void m_107275_() {
        AABB aabb = this.m_107277_();
        double centerX = (aabb.f_82288_ + aabb.f_82291_) / 2.0D;
        double centerY = aabb.f_82289_;
        double centerZ = (aabb.f_82290_ + aabb.f_82293_) / 2.0D;
        // At 0.3 radians per tick, a turn takes 2π / 0.3 ≈ 21 ticks, so a 54-tick life spans about
        // two and a half turns. The y value stays at the box's minimum, so the circle is flat.
        double currentAngle = this.initialAngle + this.angularSpeed * this.f_107224_;
        double xOffset = this.radius * Math.cos(currentAngle);
        double zOffset = this.radius * Math.sin(currentAngle);
        this.f_107212_ = centerX + xOffset;
        this.f_107213_ = centerY;
        this.f_107214_ = centerZ + zOffset;
    }
}
