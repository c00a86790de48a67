/*
 * Fires a soul fireball volley once per run. At actionTime 20 the logic side aims one
 * SoulFireballEntity from the helper's toolEntity at the destroy target, then asks the helper for
 * lostShootCount + 1 random shots two blocks above the block and resets that count. On the client
 * side, animationTick releases 12 soul-fire particles two blocks above the block centre at the
 * same tick. The shared helper thus carries owed shots into this action, which clears them.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.projectile.SoulFireballEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 魂火弹攻击动作，火球行为。
 * 向破坏目标发射一颗魂火弹，并补发随机方向的魂火弹。
 */
public class FireballAttackAction extends SoulInfuserAttackAction {

    /**
     * After each run the action waits 100 ticks of the helper's attack time. Duration 30 covers
     * the shot at 20, and minDuration 10 becomes the helper's weakTime.
     */
    public FireballAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        this.cooldown = 100;
        this.duration = 30;
        this.minDuration = 10;
    }

    /**
     * 除冷却外，还要求存在存活的破坏目标
     * */
    @Override
    public boolean isReady() {
        boolean enableAttack = attackHelper.getDestroyTarget() != null && attackHelper.getDestroyTarget().m_6084_();
        return enableAttack && super.isReady();
    }

    /**
     * 攻击行为的动作逻辑tick
     */
    @Override
    public void actionTick(){
        // The base increment runs first, so the volley comes on the 20th call of the run.
        super.actionTick();
        BlockPos blockPos = attackHelper.getBlockPos();
        if (attackHelper.level() == null) {
            return;
        }
        Level level = attackHelper.level();
        if (level.m_5776_()) {
            return;
        }
        if(actionTime == 20){
            this.fireSingleFireball(level , blockPos);
            // Because of <=, the loop runs lostShootCount + 1 times; a count of 2 gives 3 random
            // shots. These still go out when the aimed shot is skipped for lack of a target or
            // toolEntity.
            for(int i = 0;i <= attackHelper.lostShootCount;i++) {
                this.attackHelper.shootSoulFireBallRandom( level , blockPos.m_6630_(2));
            }
            attackHelper.lostShootCount = 0;
        }
    }

    /**
     * 向破坏目标发射一颗魂火弹
     */
    private void fireSingleFireball(Level level, BlockPos center) {

        LivingEntity target = attackHelper.getDestroyTarget();
        if (target == null || level.f_46443_) return;

        // 创建专属弹丸实体
        attackHelper.checkToolEntity();
        // If checkToolEntity leaves no toolEntity, only the aimed shot is lost; the random shots
        // and the count reset still happen.
        if (attackHelper.toolEntity == null) return;
        SoulFireballEntity fireball = new SoulFireballEntity(level, attackHelper.toolEntity, target);
        // The aimed fireball takes the helper's attackDamage as it is, without the 2.5 factor the
        // hatredfire bolts use.
        fireball.m_36781_(attackHelper.attackDamage);
        level.m_7967_(fireball);
    }

    @Override
    public void animationTick() {
        int animationTime = attackHelper.getAnimationTime();
        BlockPos blockPos = attackHelper.getBlockPos();
        if (attackHelper.level() == null) {
            return;
        }
        Level level = attackHelper.level();
        if (!level.m_5776_()) {
            return;
        }
        // Matches actionTime 20, so the burst lines up with the volley.
        if(animationTime == 20) {
            Vec3 firePos = blockPos.m_252807_();
            ParticleOptions soulFire = ParticleTypes.f_123745_;
            // 高斯随机偏移（标准差0.15）
            this.spawnBurstParticles(level, soulFire, firePos.m_82520_(0, 2,0), 12, 0.15, 0.03);
        }

    }

    private void spawnBurstParticles(Level level, ParticleOptions particle, Vec3 center, int count, double sigma, double speedSigma) {
        System.out.println("火球攻击生成粒子");

        // 使用世界的随机源
        RandomSource random = level.f_46441_;

        // With sigma 0.15 and speedSigma 0.03, the Gaussian offsets keep the 12 particles tight
        // around the point and slow-moving.
        for (int i = 0; i < count; i++) {
            // 高斯分布的空间偏移
            double dx = random.m_188583_() * sigma;
            double dy = random.m_188583_() * sigma;
            double dz = random.m_188583_() * sigma;

            // 高斯分布的速度变化
            double speedX = random.m_188583_() * speedSigma;
            double speedY = random.m_188583_() * speedSigma;
            double speedZ = random.m_188583_() * speedSigma;

            level.m_7106_(
                    particle,
                    center.f_82479_ + dx,
                    center.f_82480_ + dy,
                    center.f_82481_ + dz,
                    speedX, speedY, speedZ
            );
        }
    }

}
