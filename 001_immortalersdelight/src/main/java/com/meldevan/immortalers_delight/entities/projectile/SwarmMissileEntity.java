/*
 * Homing projectile that scatters away from its shooter, then curves toward one target entity and
 * explodes on contact. shootSwarm sets the owner, start point and a randomized launch velocity,
 * then spawns the entity. Each server tick checks lifetime and target, reshapes velocity in
 * updateSwarmTrajectory, then tests for a hit along that velocity. Position then advances by the
 * velocity on both sides, and the client adds a trail particle. ticksExisted is the one clock
 * behind expiry and the steering ramp.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class SwarmMissileEntity extends Projectile {
    
    /**
     * Held for the whole flight; only ever set by shootSwarm, so a missile built with the
     * two-argument constructor has none and flies without steering.
     */
    private Entity target;

    private int ticksExisted = 0;
    // ticksExisted 小于 DISPERSAL_TICKS 时保持散布，之后转向锁敌，并在 ENGAGE_TICKS 前逐渐加速到巡航速度。
    private static final int DISPERSAL_TICKS = 3;
    private static final int ENGAGE_TICKS = 8;

    public SwarmMissileEntity(EntityType<? extends SwarmMissileEntity> type, Level level) {
        super(type, level);
        // Movement is applied by hand in the tick method, so built-in physics is turned off here
        // and in the other constructor.
        this.f_19794_ = true;
    }

    public SwarmMissileEntity(EntityType<? extends SwarmMissileEntity> type, Level level, LivingEntity shooter, Entity target) {
        super(type, level);
        this.f_19794_ = true;
        this.shootSwarm(level, shooter, target);
    }

    public void shootSwarm(Level world, LivingEntity shooter, Entity target) {
        this.m_5602_(shooter);
        // Starts 0.2 below the shooter's eye height, at its X/Z.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.2D, shooter.m_20189_());
        this.target = target;
        
        // 散布：在发射方向上叠加随机偏移，避免完全重叠
        Vec3 forward = shooter.m_20154_().m_82541_().m_82490_(0.4D);
        // A random direction scaled to length 0.8 is added to a 0.4-long look vector, so launch
        // speed ranges from 0.4 (spread opposite the look) to 1.2 (spread along it) and each
        // missile in a volley starts on a different heading.
        Vec3 randomSpread = new Vec3(
            (this.f_19796_.m_188500_() - 0.5D),
            (this.f_19796_.m_188500_() - 0.5D),
            (this.f_19796_.m_188500_() - 0.5D)
        ).m_82541_().m_82490_(0.8D);
        this.m_20256_(forward.m_82549_(randomSpread));
        
        world.m_7967_(this);
    }

    @Override
    protected void m_8097_() {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        ticksExisted++;

        if (!this.m_9236_().f_46443_) {
            // Expires after 160 ticks, or as soon as a set target is no longer alive; a null
            // target only hits the 160-tick limit.
            if (ticksExisted > 160 || (target != null && !target.m_6084_())) {
                this.m_146870_();
                return;
            }

            updateSwarmTrajectory();

            // The hit test uses the velocity just produced by updateSwarmTrajectory, so collision
            // checks match this tick's step.
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            if (hitresult.m_6662_() != HitResult.Type.MISS) {
                this.m_6532_(hitresult);
            }
        }

        // Runs on client and server alike so both move the missile by the same velocity step.
        Vec3 motion = this.m_20184_();
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        ProjectileUtil.m_37284_(this, 0.5F);

        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        }
    }

    private void updateSwarmTrajectory() {
        Vec3 currentMovement = this.m_20184_();

        // ticksExisted 小于 DISPERSAL_TICKS 时保持纯散布运动，不锁敌。
        if (ticksExisted < DISPERSAL_TICKS) {
            // ticksExisted is incremented before this call, so only ticks 1 and 2 damp speed by 4%
            // each.
            this.m_20256_(currentMovement.m_82490_(0.96D));
            return;
        }

        if (this.target == null) {
            // With no target, velocity is left unchanged, so the missile coasts in a straight line
            // at constant speed.
            return;
        }

        Vec3 targetCenter = this.target.m_20182_().m_82520_(0.0D, this.target.m_20206_() * 0.5D, 0.0D);
        Vec3 desiredDirection = targetCenter.m_82546_(this.m_20182_()).m_82541_();
        Vec3 currentDirection = currentMovement.m_82541_();

        // 按飞行时间平滑插值转向强度与速度。
        float progress = (ticksExisted - DISPERSAL_TICKS) / (float) (ENGAGE_TICKS - DISPERSAL_TICKS);
        float homingStrength = Mth.m_14036_(progress, 0.0F, 1.0F) * 0.20F;
        float t = Mth.m_14036_(progress, 0.0F, 1.0F);
        // Worked ramp: at tick 3 progress is 0, giving homing 0 and speed 0.35; at tick 5 progress
        // is 0.4, giving homing 0.08 and speed 0.65; from tick 8 on, the clamp holds homing at
        // 0.20 and speed at 1.1.
        double speed = Mth.m_14139_(t, 0.35D, 1.1D);

        // Adds a fraction of the gap between desired and current unit directions, so the heading
        // turns gradually instead of snapping onto the target.
        Vec3 steer = desiredDirection.m_82546_(currentDirection).m_82490_(homingStrength);
        Vec3 finalDirection = currentDirection.m_82549_(steer).m_82541_();
        this.m_20256_(finalDirection.m_82490_(speed));
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!this.m_9236_().f_46443_) {
            // Explosion power 0.8 with interaction NONE, so blocks are not destroyed; the missile
            // is then removed so it cannot hit twice.
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.8F, Level.ExplosionInteraction.NONE);
            this.m_146870_();
        }
    }
}
