/*
 * Builds a stacking harmful effect whose exposure time builds up on ERYTHROVELITIS. Once it
 * reaches 6000 ticks it becomes one level higher for 1200 ticks. Each level raises the chance that
 * an affected entity's attacks are canceled. blocksAttack checks that chance from a
 * highest-priority LivingAttackEvent handler.
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.entities.projectile.RedgoldOrbEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class ErythrovelitisMobEffect extends BaseMobEffect {

    public ErythrovelitisMobEffect() {
        super(MobEffectCategory.HARMFUL, 0x9E304C);
    }

    /** 增加暴露时长；满 5min 进入重度 */
    public static void addExposure(LivingEntity target, int ticks) {
        MobEffect effect = ImmortalersDelightMobEffect.ERYTHROVELITIS.get();
        MobEffectInstance current = target.m_21124_(effect);

        int level = 0;
        if (current == null) {
            // First exposure starts at the default amplifier with just the given ticks.
            target.m_7292_(new MobEffectInstance(effect, ticks));
            return;
        }

        // 无限时长的效果不叠层
        if (current.m_267577_()) return;
        level = current.m_19564_();
        // Summed as long so a large current duration plus ticks cannot overflow: 5000 + 1500 =
        // 6500 promotes, while 3000 + 600 = 3600 just extends at the same level.
        long total = (long) current.m_19557_() + ticks;
        if (total >= 6000) { // 满 5 min
            // The higher level is added only if m_21195_ reports the old one removed; any surplus
            // over 6000 is dropped.
            if (target.m_21195_(effect)) {
                target.m_7292_(new MobEffectInstance(effect,1200,level+1));
            }
        } else {
            target.m_7292_(new MobEffectInstance(effect, (int)total, level));
        }
    }

    /** 根据叠层浓度概率 (0‑100%) 阻止攻击 */
    public static boolean blocksAttack(LivingEntity attacker) {
        MobEffectInstance inst = attacker.m_21124_(ImmortalersDelightMobEffect.ERYTHROVELITIS.get());
        if (inst == null) return false;
        // Chance grows 1.5x per level from 0.2: level 0 gives 0.2, 1 gives 0.3, 2 gives 0.45, and
        // from level 4 (1.0125) it is capped at 1.
        double p = Math.min(1, 0.2 * Math.pow(1.5, inst.m_19564_()));
        return attacker.m_217043_().m_188501_() < p;
    }

    /* ---------------- 事件处理 ---------------- */
    @Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class Events {

        /**
         * HIGHEST priority lets the cancel happen before lower-priority listeners. Levels flagged
         * f_46443_ and hits whose m_7640_ is a RedgoldOrbEntity are never blocked.
         */
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public static void interceptAttack(LivingAttackEvent event){
            if(event.isCanceled()) return;
            if (event.getEntity().m_9236_().f_46443_) return;
            if(event.getSource().m_7640_() instanceof RedgoldOrbEntity){
                return;
            }
            if (event.getSource().m_7639_() instanceof LivingEntity attacker && blocksAttack(attacker)) {
                event.setCanceled(true);
            }
        }
    }
}
