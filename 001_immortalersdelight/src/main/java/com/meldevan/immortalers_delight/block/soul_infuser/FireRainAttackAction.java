/*
 * Runs a long volley attack. The logic-side tick counts up through the base class, and at seven
 * fixed values of actionTime it builds a HatredfireBoltEntity from the helper's toolEntity aimed
 * at the destroy target. On the client side, animationTick releases a small Gaussian burst of
 * HATRED_FLAME particles two blocks above the block centre at the same seven values of the
 * helper's animation time. Both methods key on one list of tick numbers, so changing one list
 * without the other puts flashes out of step with bolts.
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
 * 火雨攻击动作，火雨行为。
 * 在多个固定时刻连续向破坏目标发射憎恨之火弹。
 */
public class FireRainAttackAction extends SoulInfuserAttackAction {

    /**
     * The 900-tick cooldown is added to the attack time when the action ends. Duration 210 lets
     * actionTime pass the last shot at 186 before needStop turns true, and minDuration 110 is
     * handed to the helper as weakTime.
     */
    public FireRainAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        this.cooldown = 900;
        this.duration = 210;
        this.minDuration = 110;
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
        // The base call increments actionTime first, so the first check here sees 1 and the first
        // bolt leaves on the 26th call.
        super.actionTick();
        if (this.attackHelper.level() == null) {
            return;
        }
        Level level = this.attackHelper.level();
        if (level.m_5776_()) {
            return;
        }
        // Shots fall 32 ticks apart from 26 to 154, then come as a quick pair at 154 and 158, then
        // one last shot 28 ticks later at 186: seven bolts per run.
        if(actionTime == 26||actionTime == 58||actionTime == 90||actionTime == 122||actionTime == 154||actionTime == 158||actionTime == 186){
            fireSingleFireball(level);
        }
    }



    /**
     * 向破坏目标发射一颗憎恨之火弹
     */
    private void fireSingleFireball(Level level) {

        LivingEntity target = attackHelper.getDestroyTarget();
        if (target == null || level.f_46443_) return;

        // 创建专属弹丸实体
        attackHelper.checkToolEntity();
        // If checkToolEntity still leaves toolEntity null, this tick's shot is skipped and is not
        // retried.
        if (this.attackHelper.toolEntity == null) return;
        HatredfireBoltEntity fireball = new HatredfireBoltEntity(level, this.attackHelper.toolEntity, target , 99);
        // Each bolt deals 2.5 times the helper's attackDamage, e.g. attackDamage 4 gives 10.
        fireball.setBaseDamage(attackHelper.attackDamage * 2.5F);
        //强力战斗模式下将弹丸标记为危险
        if(DifficultyModeUtil.isPowerBattleMode()){
            fireball.setDangerous(true);
        }
        level.m_7967_(fireball);

    }

    @Override
    public void animationTick() {
        int animationTime = attackHelper.getAnimationTime();
        BlockPos blockPos = this.attackHelper.getBlockPos();
        if (this.attackHelper.level() == null) {
            return;
        }
        Level level = this.attackHelper.level();
        if (!level.m_5776_()) {
            return;
        }
        if(animationTime == 26||animationTime == 58||animationTime == 90||animationTime == 122||animationTime == 154||animationTime == 158||animationTime == 186) {
            Vec3 firePos = blockPos.m_252807_();
            ParticleOptions soulFire = ImmortalersDelightParticleTypes.HATRED_FLAME.get();
            // 高斯随机偏移（标准差0.3）
            this.spawnBurstParticles(level, soulFire, firePos.m_82520_(0, 2,0), 3, 0.3, 0.1);
        }

    }

    private void spawnBurstParticles(Level level, ParticleOptions particle, Vec3 center, int count, double sigma, double speedSigma) {
        System.out.println("塔露拉点燃攻击生成粒子");

        // 使用世界的随机源
        RandomSource random = level.f_46441_;

        // Each particle is offset on every axis by a Gaussian sample times sigma, and its velocity
        // is Gaussian samples times speedSigma; with sigma 0.3, about 95% of offsets per axis fall
        // within 0.6 of the centre.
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
