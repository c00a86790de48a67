/*
 * A timed attack zone. After a warmup it strikes living entities inside a vertical cylinder around
 * itself once, and it adds particle bursts for the spike event and the client animation. The
 * timing hooks come from BaseHitboxEntity. attackTick acts only on the tick where f_19797_ equals
 * warmupDelayTicks plus ATTACK_TRIGGER_TICKS, and clientTick fires once when animationTicks equals
 * ATTACK_TRIGGER_TICKS. getRadius and dealDamageTo from the base class set the reach and apply the
 * hit. The owner and its allies are excluded.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;

import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public class MoonArrowHitboxEntity extends BaseHitboxEntity implements TraceableEntity {

    /**
     * Only the first constructor uses this as lifeTicks; the constructor that takes damage does
     * not assign lifeTicks.
     */
    private static final int ATTACK_DURATION = 25;


    public static final int LIFE_OFFSET = 2;
    public static final int ATTACK_TRIGGER_TICKS = 10;

    public MoonArrowHitboxEntity(EntityType<? extends MoonArrowHitboxEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public MoonArrowHitboxEntity(Level pLevel, double pX, double pY, double pZ,float pYRot,int pWarmupDelay, LivingEntity pOwner) {
        this(ImmortalersDelightEntities.MOON_ARROW_HITBOX.get(), pLevel);
        this.warmupDelayTicks = pWarmupDelay;
        this.lifeTicks = ATTACK_DURATION;
        this.setOwner(pOwner);
        // pYRot comes in radians and is stored in degrees, so π/2 becomes 90.
        this.m_146922_(pYRot * (180F / (float)Math.PI));
        this.m_6034_(pX, pY, pZ);
    }

    public MoonArrowHitboxEntity(Level pLevel, double pX, double pY, double pZ, float pYRot, int pWarmupDelay, float damage, LivingEntity pOwner) {
        this(ImmortalersDelightEntities.MOON_ARROW_HITBOX.get(), pLevel);
        this.warmupDelayTicks = pWarmupDelay;
        this.setOwner(pOwner);
        this.damage = damage;
        this.m_146922_(pYRot * (180F / (float)Math.PI));
        this.m_6034_(pX, pY, pZ);
    }

    @Override
    protected void doOnSpikeEvent(){
        // Spawns 32 particles at f_19854_ and f_19856_, at random heights up to 2 above m_20187_.
        // Every fourth one (8 in all) uses the first type. Only indices 20 to 31 (from 16 × 1.25)
        // get random sideways and upward speed; the other 20 stay still.
        for(int i = 0; i < 16 * 2; ++i) {
            ParticleOptions particleoptions = (i % 4 == 0) ? ParticleTypes.f_123771_ : ParticleTypes.f_123760_;
            double xSpeed = i >= 16 * 1.25D ? (this.f_19796_.m_188500_() * 2.0D - 1.0D) * 0.3D : 0.0D;
            double ySpeed = i >= 16 * 1.25D ? 0.3D + this.f_19796_.m_188500_() * 0.3D : 0.0D;
            double zSpeed = i >= 16 * 1.25D ? (this.f_19796_.m_188500_() * 2.0D - 1.0D) * 0.3D : 0.0D;
            this.m_9236_().m_7106_(particleoptions, this.f_19854_, this.m_20187_() + this.f_19796_.m_188500_() * 2.0D, this.f_19856_, xSpeed, ySpeed, zSpeed);
        }
        // The base spike handling runs after the particles.
        super.doOnSpikeEvent();
    }
    @Override
    protected void clientTick(){
        if(this.animationTicks == ATTACK_TRIGGER_TICKS){
            for(int i = 0; i < 16 * 2; ++i) {
                // Indices 12 to 31 (from 16 × 0.75) use the second type and stay still, while 0 to
                // 11 get random outward and upward speed. Positions spread up to half of m_20205_
                // on X and Z and sit between 1.05 and 2.05 above the entity's Y.
                ParticleOptions particleoptions = i >= 16 * 0.75D ? ParticleTypes.f_123810_ : ParticleTypes.f_123797_;
                double x = m_20185_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * this.m_20205_() * 0.5D;
                double y = m_20186_() + 0.05D + this.f_19796_.m_188500_();
                double z = m_20189_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * this.m_20205_() * 0.5D;
                double xSpeed = i >= 16 * 0.75D ? 0.0D : (this.f_19796_.m_188500_() * 2.0D - 1.0D) * 0.3D;
                double ySpeed = i >= 16 * 0.75D ? 0.0D : 0.3D + this.f_19796_.m_188500_() * 0.3D;
                double zSpeed = i >= 16 * 0.75D ? 0.0D : (this.f_19796_.m_188500_() * 2.0D - 1.0D) * 0.3D;
                this.m_9236_().m_7106_(particleoptions, x, y + 1.0D, z, xSpeed, ySpeed, zSpeed);
            }
        }
    }

    @Override
    protected void attackTick(){
        // Because this matches a single tick, each target is struck at most once. Example: a
        // warmup of 5 places the strike at f_19797_ 15.
        if(this.f_19797_ == this.warmupDelayTicks + ATTACK_TRIGGER_TICKS)
        {
            AABB aabb = this.m_20191_().m_82400_(0.3);
            // The box keeps the X and Z extent of the inflated bounds, but its Y range runs from
            // 0.6 below the entity to 3.5 above it.
            AABB attackBox = new AABB(aabb.f_82288_, this.m_20186_() - 0.6, aabb.f_82290_, aabb.f_82291_, this.m_20186_() + 3.5D, aabb.f_82293_);
            List<LivingEntity> list = this.m_9236_().m_45976_(LivingEntity.class, attackBox);
            for(LivingEntity target : list) {
                LivingEntity owner = this.getOwner();
                // Skips dead entities, the owner, and anything allied with the owner in either
                // direction. With no owner, every living entity in range counts.
                if (target.m_6084_() && target != owner && (owner == null || (!owner.m_7307_(target) && !target.m_7307_(owner)))) {
                    double dx = target.m_20185_() - this.m_20185_();
                    double dz = target.m_20189_() - this.m_20189_();
                    double distSq = dx * dx + dz * dz;
                    double radius = this.getRadius();
                    // The box test is square, so this horizontal distance check trims it to a
                    // circle of getRadius. Height is limited only by the box.
                    if (distSq <= radius * radius) {
                        this.dealDamageTo(target, owner);
                    }
                }
            }
        }
    }

}
