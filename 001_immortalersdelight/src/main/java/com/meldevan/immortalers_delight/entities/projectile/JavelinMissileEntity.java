/*
 * A homing projectile that chases one target entity in two phases: it first climbs toward a point
 * above the target, then dives at the target's middle. On each update the server checks the target
 * and lifetime, steers the velocity in updateJavelinTrajectory and runs a hit test. Both sides
 * then move the entity by its velocity and turn it to face that motion, and the client adds a
 * trail particle. Any hit explodes and removes the missile, and an entity hit also deals 12
 * damage. Besides the target, phase and flightTicks are the only state kept between updates.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class JavelinMissileEntity extends Projectile {

    /**
     * The switch is one-way: code only ever sets the phase to DIVING, so the missile never climbs
     * again after the dive begins.
     */
    private enum FlightPhase {
        CLIMBING,
        DIVING
    }

    // 飞行阶段：初始为上升
    private FlightPhase phase = FlightPhase.CLIMBING;
    
    // 目标实体
    private Entity target;
    // 目标实体的UUID
    private UUID targetUUID;
    
    // 飞行时间计数器 (ticks)
    private int flightTicks = 0;
    
    // 上升阶段期望达到的巡航高度偏移量
    private static final double CRUISE_ALTITUDE_OFFSET = 24.0;

    /**
     * An instance built only through this constructor has a null target, so its first server
     * update removes it.
     */
    public JavelinMissileEntity(EntityType<? extends JavelinMissileEntity> type, Level level) {
        super(type, level);
        // 不受方块碰撞影响
        this.f_19794_ = true;
    }

    /**
     * The spawn height is m_20188_ of the shooter minus 0.1. No velocity is set here; the first
     * trajectory update sets it.
     */
    public JavelinMissileEntity(EntityType<? extends JavelinMissileEntity> entityType, Level level, LivingEntity shooter, Entity target) {
        this(entityType, level);
        this.m_5602_(shooter); 
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_());
        this.target = target;
        this.targetUUID = target.m_20148_();
    }

    @Override
    protected void m_8097_() {
        // 不需要定义额外的数据同步参数
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Counted on both sides but read only on the server. Past 40 ticks the climb ends, and
        // past 240 ticks the missile removes itself.
        this.flightTicks++;

        // 服务端逻辑
        if(!m_9236_().f_46443_) {
            // 目标无效或飞行太久时自毁
            if(this.target == null || !this.target.m_6084_() || this.flightTicks > 240) {
                this.m_146870_();
                return;
            }

            // Steering runs before the hit test, so the test reads the velocity set in this
            // update.
            updateJavelinTrajectory();

            // 碰撞检测
            HitResult hitResult = ProjectileUtil.m_278158_(this, (candidate) -> {
                // Each candidate is filtered by the projectile's own m_5603_ test.
                return this.m_5603_(candidate);
            });

            if(hitResult.m_6662_() != HitResult.Type.MISS) {
                // Every result that is not a miss, whether block or entity, reaches m_6532_ and so
                // explodes.
                this.m_6532_(hitResult);
            }
        }

        // 物理运动
        Vec3 motion = this.m_20184_();
        // Position moves by exactly the velocity on both sides, with no drag or gravity added
        // here.
        this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
        ProjectileUtil.m_37284_(this, 0.5F); // 朝向运动方向
        
        // 粒子效果
        if(m_9236_().f_46443_) {
            m_9236_().m_7106_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, 0);
        }
    }

    /**
     * Blends the current heading toward the desired direction by turnRate, renormalizes it, and
     * scales it to the phase speed. Example: heading (1,0,0) while climbing with desired direction
     * (0,1,0) gives steer (-0.08,0.08,0) and a sum of (0.92,0.08,0), which normalizes to about
     * (0.996,0.087,0). The velocity becomes about (0.697,0.061,0).
     */
    private void updateJavelinTrajectory() {
        Vec3 currentMovement = this.m_20184_();
        Vec3 currentDirection = currentMovement.m_82541_();

        Vec3 targetPos;
        double currentSpeed;
        double turnRate;

        if(this.phase == FlightPhase.CLIMBING) {
            // --- 上升模式：飞向目标上方 ---
            // 目标位置：在目标当前位置Y轴上方固定偏移量
            targetPos = target.m_20182_().m_82520_(0, target.m_20206_() + CRUISE_ALTITUDE_OFFSET, 0);
            // 上升阶段速度较低
            currentSpeed = 0.7D; 
            turnRate = 0.08D;

            // 检查是否结束上升：水平距离很近、高度已达标或上升时间过长
            double horizontalDistSq = this.m_20275_(targetPos.f_82479_, this.m_20186_(), targetPos.f_82481_);
            // The horizontal check measures distance at the missile's own Y, and 16 is 4 squared.
            // Example: target feet at Y 64 with m_20206_ of 1.8 give an aim Y of 89.8, so the dive
            // starts once the missile reaches Y 85.8.
            boolean reachedAltitude = this.m_20186_() >= targetPos.f_82480_ - 4.0D;

            if (reachedAltitude || horizontalDistSq < 16.0D || this.flightTicks > 40) {
                // 切换到下冲阶段
                this.phase = FlightPhase.DIVING;
            }

        } else {
            // --- 下冲模式：死追目标 ---
            // 目标位置：直接瞄准目标的躯干位置
            targetPos = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5D, 0);
            // 俯冲时加速！
            currentSpeed = 1.35D; 
            // 俯冲追踪稍微灵敏一些
            turnRate = 0.25D; 
        }

        // 计算方向
        Vec3 desiredDirection = targetPos.m_82546_(this.m_20182_()).m_82541_();

        // 转向插值
        Vec3 steer = desiredDirection.m_82546_(currentDirection).m_82490_(turnRate);
        // Renormalizing keeps the speed exactly at currentSpeed for any turn, so the phase switch
        // raises the speed from 0.7 to 1.35 in a single step.
        Vec3 newDirection = currentDirection.m_82549_(steer).m_82541_();

        // 应用新速度
        this.m_20256_(newDirection.m_82490_(currentSpeed));
    }
    
    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        // This 12 damage, with the missile as source and its owner as attacker, is separate from
        // the explosion that follows in m_6532_.
        result.m_82443_().m_6469_(this.m_269291_().m_269036_(this, this.m_19749_()), 12.0f);
    }
    
    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if(!this.m_9236_().f_46443_) {
            // 撞击时造成爆炸
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 2.0f, Level.ExplosionInteraction.MOB);
            // Removing the missile right after the explosion keeps it from exploding again on a
            // later update.
            this.m_146870_();
        }
    }
}
