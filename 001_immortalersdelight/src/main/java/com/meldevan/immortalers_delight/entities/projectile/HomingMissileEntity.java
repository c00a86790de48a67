/*
 * Launches a missile from the shooter's eye along its view, steers it toward a target on each
 * server tick, and makes it explode on any hit. Each tick counts lifetime, removes the missile
 * after 200 ticks, and has the server look the target up again from its UUID, bend the velocity
 * and check for hits. Both sides then advance the position, and clients add two particles. An
 * entity hit first deals 6 damage, and then m_6532_ adds a power-1 explosion that does not affect
 * blocks.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class HomingMissileEntity extends Projectile {

    /**
     * Speed while homing; velocity is scaled back to this length every tick the target is alive.
     */
    private static final double BASE_SPEED = 0.65;
    private static final double TURN_RATE = 0.12;
    /**
     * Lifetime in ticks, counted by lifeTicks.
     */
    private static final int MAX_LIFETIME = 200;

    @Nullable
    private Entity target;

    @Nullable
    private UUID targetUUID;

    private int lifeTicks = 0;

    public HomingMissileEntity(EntityType<? extends HomingMissileEntity> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
    }

    public HomingMissileEntity(EntityType<? extends HomingMissileEntity> entityType, Level level, LivingEntity shooter, Entity target) {
        this(entityType, level);
        this.m_5602_(shooter);

        // spawn position

        this.m_6034_(
                shooter.m_20185_(),
                shooter.m_20188_() - 0.1,
                shooter.m_20189_()
        );

        this.target = target;
        // Storing the UUID at once keeps the target in saved data even before any lookup.
        this.targetUUID = target.m_20148_();

        // initial velocity = shooter view direction
        Vec3 initialVelocity = shooter.m_20154_().m_82541_().m_82490_(BASE_SPEED);

        this.m_20256_(initialVelocity);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        this.lifeTicks++;

        // lifeTicks is incremented first, so removal happens on the 201st tick.
        if (!m_9236_().f_46443_ && this.lifeTicks > MAX_LIFETIME) {
            this.m_146870_();
            return;
        }

        if (!m_9236_().f_46443_) {

            updateTarget();

            applyHomingLogic();

            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);

            // Any non-miss hit goes straight to m_6532_, which handles both the damage and the
            // explosion.
            if (hitresult.m_6662_() != HitResult.Type.MISS) {
                this.m_6532_(hitresult);
            }
        }

        Vec3 motion = this.m_20184_();

        // Movement runs on both sides, so clients also move the missile between updates.
        this.m_6034_(
                this.m_20185_() + motion.f_82479_,
                this.m_20186_() + motion.f_82480_,
                this.m_20189_() + motion.f_82481_
        );

        ProjectileUtil.m_37284_(this, 0.5F);

        if (m_9236_().f_46443_) {

            m_9236_().m_7106_(
                    ParticleTypes.f_123744_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    0,0,0
            );

            m_9236_().m_7106_(
                    ParticleTypes.f_123762_,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    0,0,0
            );

        }
    }

    /**
     * Smooth homing
     */
    private void applyHomingLogic() {

        // With no live target, the missile only gains 0.02 downward per tick and keeps flying.
        if (this.target == null || !this.target.m_6084_()) {
            this.m_20256_(this.m_20184_().m_82520_(0, -0.02, 0));
            return;
        }

        Vec3 targetPos = this.target.m_20182_().m_82520_(
                0,
                this.target.m_20206_() * 0.6,
                0
        );

        Vec3 desiredDirection = targetPos
                .m_82546_(this.m_20182_())
                .m_82541_();

        Vec3 currentMovement = this.m_20184_();
        Vec3 currentDirection = currentMovement.m_82541_();

        // Closes 12% of the gap between unit directions and then normalises the result. Example:
        // current (1,0,0) and desired (0,0,1) give (0.88,0,0.12), about a 7.8° turn per tick.
        Vec3 steerVector = desiredDirection
                .m_82546_(currentDirection)
                .m_82490_(TURN_RATE);

        Vec3 newDirection = currentDirection
                .m_82549_(steerVector)
                .m_82541_();

        this.m_20256_(newDirection.m_82490_(BASE_SPEED));
    }

    private void updateTarget() {

        // Retried each tick while the target is null; a failed lookup clears the UUID, so there is
        // no further retry.
        if (this.target == null &&
                this.targetUUID != null &&
                this.m_9236_() instanceof ServerLevel serverLevel) {

            this.target = serverLevel.m_8791_(this.targetUUID);

            if (this.target == null) {
                this.targetUUID = null;
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);

        Entity hitEntity = result.m_82443_();
        Entity owner = this.m_19749_();

        DamageSource source = this.m_269291_().m_269104_(this, owner);

        // Fixed 6 damage; the return value is not checked.
        hitEntity.m_6469_(source, 6.0F);
        this.m_146870_();
    }

    @Override
    protected void m_6532_(HitResult result) {
        // The superclass dispatches to m_5790_ first, so an entity takes damage before the
        // explosion, which is centred on the missile.
        super.m_6532_(result);

        if (!m_9236_().f_46443_) {
            m_9236_().m_254849_(
                    this,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    1.0F,
                    Level.ExplosionInteraction.NONE
            );
            this.m_146870_();
        }
    }

    @Override
    protected boolean m_5603_(Entity entity) {
        // Excludes the owner and any entity for which m_5833_ returns true.
        return super.m_5603_(entity)
                && entity != this.m_19749_()
                && !entity.m_5833_();
    }

    @Override
    protected void m_8097_() {}

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Saving lifeTicks keeps the 200-tick limit running across reloads.
        tag.m_128405_("LifeTicks", this.lifeTicks);

        // targetUUID is the target's UUID whenever there is a target, also before it is looked up.
        if (this.targetUUID != null) {
            tag.m_128362_("Target", this.targetUUID);
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.lifeTicks = tag.m_128451_("LifeTicks");

        // Only the UUID is restored; updateTarget resolves the entity later.
        if (tag.m_128403_("Target")) {
            this.targetUUID = tag.m_128342_("Target");
        }
    }
}
