/*
 * Runs the fire column attack for the soul infuser against the helper's destroy target, and is
 * ready only while that target exists and passes m_6084_. On the server, action time 2 fires up to
 * 27 soul fireballs from two blocks above the block. From time 32, each tick places three spikes
 * fanning toward the target, each wave 3.5 blocks farther out via columnStep, which startAction
 * resets. Time 32 also summons a lightning bolt at the block. On the client, animationTick draws
 * particles converging on the burst point.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.projectile.SoulFireHitboxEntity;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireballEntity;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FireColumnAttackAction extends SoulInfuserAttackAction {
    public FireColumnAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        this.cooldown = 320;
        this.duration = 45;
        this.minDuration = 15;
    }

    @Override
    public boolean isReady(){
        // The inherited readiness check is consulted only when a live target exists.
        if(this.attackHelper.getDestroyTarget() != null && this.attackHelper.getDestroyTarget().m_6084_()){
            return super.isReady();
        }
        return false;
    }

    @Override
    public void actionTick(){
        super.actionTick();
        BlockPos pos = this.attackHelper.getBlockPos();
        if(this.attackHelper.level() == null){
            return;
        }
        Level level = this.attackHelper.level();
        if(level.m_5776_()){
            return;
        }
        // The burst leaves from the center of the block two above the infuser.
        if(actionTime == 2) {
            shootOmniSoulFireballBurst(level, pos.m_6630_(2).m_252807_(), attackHelper.toolEntity, attackHelper.getDestroyTarget());
        }
        // This runs on every tick from 32 onward, each time with a larger columnStep.
        if(actionTime >= 32){
            LivingEntity target = this.attackHelper.getDestroyTarget();
            if(target == null){
                return;
            }
            if(level.f_46443_) return;
            // checkToolEntity runs before toolEntity is read, and a null tool entity stops this
            // tick's spikes.
            attackHelper.checkToolEntity();
            if(attackHelper.toolEntity == null) return;
            // For example, an attackDamage of 4 gives spikes of 30 in power battle mode or 12
            // otherwise.
            float damage = this.attackHelper.attackDamage * (DifficultyModeUtil.isPowerBattleMode() ? 7.5f : 3f);
            this.castTridentSoulFireSpike(level,attackHelper.toolEntity,target, damage, columnStep);
            // columnStep is raised after the cast, so the first wave uses step 0 and sits 3.5
            // blocks out.
            columnStep++;
            if (actionTime == 32) {
                LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(level);
                // When creation returns null, no bolt is summoned.
                if (lightningBolt != null) {
                    lightningBolt.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0.0F, 0.0F);
                    lightningBolt.m_20874_(true);
                    level.m_7967_(lightningBolt);
                }
            }
        }
    }


    private void fireSingleFireball(Level level) {
        LivingEntity target = this.attackHelper.getDestroyTarget();
        if(target == null || level.f_46443_){
            return;
        }
        attackHelper.checkToolEntity();
        if(attackHelper.toolEntity == null) return;
        // This ball is built from the tool entity and the target, unlike the barrage balls, which
        // get fixed motion.
        SoulFireballEntity fireball = new SoulFireballEntity(level, attackHelper.toolEntity, target);
        level.m_7967_(fireball);
    }

    /**
     * This is the spike distance multiplier carried across ticks.
     */
    private int columnStep = 0;

    @Override
    public void startAction(){
        // Without this reset, a new run would place its first spikes where the last run stopped.
        columnStep = 0;
    }

    public void shootOmniSoulFireballBurst(Level level, Vec3 originPos, @Nullable LivingEntity caster, @Nullable LivingEntity mainTarget) {
        if (level.f_46443_) {
            return;
        }

        // The loops walk the 27 cells of a 3x3x3 cube: the center cell fires the aimed ball and
        // the other 26 give outward directions.
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 1; y++) {
                for (int z = -1; z <= 1; z++) {
                    if (x == 0 && y == 0 && z == 0) {
                        fireSingleFireball(level);
                    } else {
                        // Normalizing keeps speed 0.45 on diagonals too; (1,1,1) becomes about
                        // 0.577 per axis, giving motion of about 0.26 per axis.
                        Vec3 dir = new Vec3(x, y, z).m_82541_();
                        double spreadSpeed = 0.45D;
                        Vec3 initialMotion = dir.m_82490_(spreadSpeed);
                        SoulFireballEntity barrageBall = new SoulFireballEntity(
                                originPos.f_82479_,
                                originPos.f_82480_,
                                originPos.f_82481_,
                                initialMotion.f_82479_,
                                initialMotion.f_82480_,
                                initialMotion.f_82481_,
                                level);
                        if (caster != null) {
                            barrageBall.m_5602_(caster);
                        }
                        barrageBall.setFallbackDirection(dir);
                        // The nine directions with y = -1 are flagged dangerous; level and upward
                        // directions are not.
                        barrageBall.setDangerous(y < 0);
                        barrageBall.m_36781_(this.attackHelper.attackDamage);
                        level.m_7967_(barrageBall);
                    }
                }
            }
        }
        // One sound plays for the whole burst, at the origin.
        level.m_6263_(null, originPos.f_82479_, originPos.f_82480_, originPos.f_82481_, SoundEvents.f_12377_.get(), SoundSource.HOSTILE, 2.0F, 0.7F);
    }
    public void castTridentSoulFireSpike(Level level, LivingEntity caster, LivingEntity target, float damage,int warmupDelay) {
        if(level.m_5776_() || caster == null || target == null){
            return;
        }
        // The ground search range spans both entities: 2 below the lower one and 3 above the
        // higher one.
        double minY = Math.min(target.m_20186_(), caster.m_20186_()) - 2.0D;
        double maxY = Math.max(target.m_20186_(), caster.m_20186_()) + 3.0D;
        float baseAngle = (float) Mth.m_14136_(target.m_20189_() - caster.m_20189_(), target.m_20185_() - caster.m_20185_());
        // The three columns fan 30 degrees apart around the caster-to-target heading.
        float angleStep = (float) (Math.PI / 6);
        float[] columnAngles = new float[] { baseAngle - angleStep, baseAngle, baseAngle + angleStep };
        double spacing = 3.5D;
        float hitboxRadius = 1.5F;

        int delay = warmupDelay;
        for (float angle : columnAngles) {
            float cos = Mth.m_14089_(angle);
            float sin = Mth.m_14031_(angle);
            // All three columns share one distance: step 0 gives 3.5 and step 2 gives 10.5.
            double dist = spacing * (delay + 1);
            double targetX = caster.m_20185_() + cos * dist;
            double targetZ = caster.m_20189_() + sin * dist;
            spawnSoulFireEntity(level, targetX, targetZ, minY, maxY, angle, delay, damage,hitboxRadius, caster);
        }
    }

    private static void spawnSoulFireEntity(Level level, double pX, double pZ, double pMinY, double pMaxY, float pYRot, int pWarmupDelay,float damage,float radius, LivingEntity owner) {
        // The search walks down from the top of the range until a cell's lower neighbour has a
        // full upward face.
        BlockPos checkPos = BlockPos.m_274561_(pX, pMaxY, pZ);
        boolean foundGround = false;
        double surfaceYOffset = 0.0D;

        // 自上而下寻找顶面完整的地面
        do {
            BlockPos belowPos = checkPos.m_7495_();
            BlockState belowState = level.m_8055_(belowPos);
            if (belowState.m_60783_(level, belowPos, Direction.UP)) {
                if (!level.m_46859_(checkPos)) {
                    BlockState currentState = level.m_8055_(checkPos);
                    VoxelShape collisionShape = currentState.m_60812_(level, checkPos);
                    // For a partial block such as a slab, the spike sits on top of its collision
                    // shape, for example at +0.5.
                    if (!collisionShape.m_83281_()) {
                        surfaceYOffset = collisionShape.m_83297_(Direction.Axis.Y);
                    }
                }
                foundGround = true;
                break;
            }

            checkPos = checkPos.m_7495_();
        } while (checkPos.m_123342_() >= Mth.m_14107_(pMinY) - 1);

        if (foundGround) {
            double finalSpawnY = checkPos.m_123342_() + surfaceYOffset;
            // Warm-up is 2 + step, so farther waves start later.
            SoulFireHitboxEntity spike = new SoulFireHitboxEntity(level, pX, finalSpawnY, pZ, pYRot, 2 + pWarmupDelay,damage, owner);
            spike.setRadius(radius);
            level.m_7967_(spike);
        }
    }


    @Override
    public void animationTick(){
        int animationTime = this.attackHelper.getAnimationTime();
        BlockPos pos = this.attackHelper.getBlockPos();
        if(this.attackHelper.level() == null){
            return;
        }
        Level level = this.attackHelper.level();
        if(!level.m_5776_()){
            return;
        }
        // Three pulses of 30 particles fire at animation times 10, 12 and 15.
        if (animationTime == 10 || animationTime == 12 || animationTime == 15) {
            Vec3 center = pos.m_252807_();
            spawnConvergingParticles(level, ParticleTypes.f_123745_, center.m_82520_(0.0D, 2.0D, 0.0D), 1.0D, 30, 0.3D);
        }
    }

    private void spawnConvergingParticles(Level level, ParticleOptions particle, Vec3 center, double radius, int count, double speed) {
        RandomSource random = level.f_46441_;
        for (int i = 0; i < count; i++) {
            double theta = random.m_188500_() * Math.PI * 2.0D;
            // Using acos(2u - 1) for phi spreads points evenly over the sphere instead of crowding
            // the poles.
            double phi = Math.acos(2.0D * random.m_188500_() - 1.0D);
            double px = center.f_82479_ + radius * Math.sin(phi) * Math.cos(theta);
            double py = center.f_82480_ + radius * Math.cos(phi);
            double pz = center.f_82481_ + radius * Math.sin(phi) * Math.sin(theta);
            // Velocity is the unit vector from the point to the center, scaled by speed.
            Vec3 toCenter = center.m_82492_(px, py, pz).m_82541_().m_82490_(speed);
            // Each particle starts at its sampled point with speed 0.3 toward center.
            level.m_7106_(particle, px, py, pz, toCenter.f_82479_, toCenter.f_82480_, toCenter.f_82481_);
        }
    }
}
