/*
 * Single-shot version of the fire-rain action. On the logic side at actionTime 26, it builds one
 * HatredfireBoltEntity from the helper's toolEntity toward the destroy target, dealing 2.5 times
 * attackDamage and flagged dangerous in power battle mode. On the client side, five HATRED_FLAME
 * particles burst two blocks above the block centre when the animation time reaches 26. Readiness
 * also needs a destroy target that passes m_6084_.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.projectile.HatredfireBoltEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * 点燃攻击动作，点燃行为。
 * 向破坏目标打出一颗憎恨之火弹。
 */
public class IgniteAttackAction extends SoulInfuserAttackAction {

    /**
     * The 140-tick cooldown is added to the attack time at the end of a run. Duration 40 leaves
     * room after the shot at 26, and minDuration 20 becomes the helper's weakTime.
     */
    public IgniteAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        cooldown = 140;
        this.duration = 40;
        this.minDuration = 20;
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
        // The increment runs first, so the shot check sees 1 on the first call and the bolt leaves
        // on the 26th tick of the run.
        super.actionTick();
        if (this.attackHelper.level() == null) {
            return;
        }
        Level level = this.attackHelper.level();
        if (level.m_5776_()) {
            return;
        }
        if(actionTime == 26){
            this.fireSingleFireball(level);
        }
    }

    /**
     * 向破坏目标打出一颗憎恨之火弹
     */
    private void fireSingleFireball(Level level) {

        LivingEntity target = this.attackHelper.getDestroyTarget();
        if (target == null || level.f_46443_) return;

        // 创建专属弹丸实体
        this.attackHelper.checkToolEntity();
        // If checkToolEntity leaves no toolEntity, the run ends with no shot, because tick 26 is
        // not revisited.
        if (this.attackHelper.toolEntity == null) return;
        // Passes 20 where the fire-rain bolts pass 99; with attackDamage 4, the damage is 10.
        HatredfireBoltEntity fireball = new HatredfireBoltEntity(level, this.attackHelper.toolEntity, target, 20);
        fireball.setBaseDamage(this.attackHelper.attackDamage * 2.5F);
        //强力战斗模式下将弹丸标记为危险
        if(DifficultyModeUtil.isPowerBattleMode()){
            fireball.setDangerous(true);
        }

        level.m_7967_(fireball);
    }

    @Override
    public void animationTick() {
        int animationTime = this.attackHelper.getAnimationTime();
        BlockPos blockPos = this.attackHelper.getBlockPos();
        if (this.attackHelper.level() == null) {
            return;
        }
        Level level = this.attackHelper.level();
        if (!level.m_5776_()) {
            return;
        }
        // Matches actionTime 26, so the flash coincides with the bolt.
        if(animationTime == 26) {
            Vec3 firePos = blockPos.m_252807_();
            ParticleOptions soulFire = ImmortalersDelightParticleTypes.HATRED_FLAME.get();
            // 高斯随机偏移（标准差0.3）
            this.spawnBurstParticles(level, soulFire, firePos.m_82520_(0, 2,0), 5, 0.3, 0.1);
        }

    }

    private void spawnBurstParticles(Level level, ParticleOptions particle, Vec3 center, int count, double sigma, double speedSigma) {
        System.out.println("塔露拉点燃攻击生成粒子");

        // 使用世界的随机源
        RandomSource random = level.f_46441_;

        // Per-axis offsets and velocities are Gaussian samples scaled by sigma 0.3 and speedSigma
        // 0.1, so five loose sparks scatter around the point.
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
