/*
 * Gives UNYIELDING two roles. Its per-tick m_6742_ sets f_20919_ to -2 whenever m_9236_().f_46443_
 * is true and f_20916_ is positive. The nested listener handles LivingDamageEvent when m_5776_ is
 * false. If the hurt entity holds UNYIELDING backed by a BaseMobEffect, it turns the amplifier
 * into lv through getTruthUsingAmplifier and passes a scaled value and lv to
 * DeathlessEffect.applyImmortalEffect. Power mode applies this to any damage; otherwise the
 * source's m_7639_ must be non-null.
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.potion.immortaleffects.DeathlessEffect;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class UnyieldingMobEffect extends BaseMobEffect {

    public UnyieldingMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 11123525);
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity.m_9236_().f_46443_  && entity.f_20916_ > 0) {
            entity.f_20919_ = -2;
        }
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    /**
     * Registered on the FORGE bus through the annotation, so its handler method has to be static.
     */
    @Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class UnyieldingEvents{
        /**
         * LOWEST priority makes this run after listeners registered at higher priorities for the
         * same event.
         */
        @SubscribeEvent(priority = EventPriority.LOWEST)
		public static void addUnDamageTime(LivingDamageEvent event){
            LivingEntity hurtOne = event.getEntity();
            if(hurtOne.m_9236_().m_5776_())
                return;
            MobEffectInstance unyielding = hurtOne.m_21124_(ImmortalersDelightMobEffect.UNYIELDING.get());
            if(unyielding != null && unyielding.m_19544_() instanceof BaseMobEffect effect){
                int lv = effect.getTruthUsingAmplifier(unyielding.m_19564_());
				boolean isPowered = DifficultyModeUtil.isPowerBattleMode();
                //强力模式下总是生效，否则仅在伤害有来源实体时生效
				if(isPowered || event.getSource().m_7639_() != null)
					DeathlessEffect.applyImmortalEffect(hurtOne, (isPowered ? 24 : 12) + 6 * lv,lv );
            }
        }

    }
}
