/*
 * Converts harsh effects into milder ones while RELIEVE_POISON ticks, which is every tick because
 * isDurationEffectTickInControl returns true. f_19614_ is always removed. Outside power mode, when
 * its level exceeds amplifier, it is replaced by WEAK_POISON with the same duration and level lv -
 * amplifier. Power mode also clears WEAK_POISON. f_19615_ is always swapped for WEAK_WITHER,
 * shortened and lowered only in power mode.
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.Objects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public class RelievePotionEffectMobEffect extends BaseMobEffect {


	public RelievePotionEffectMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -39424);
	}



	@Override
	public void applyEffectTickInControl(LivingEntity pEntity, int amplifier) {

		boolean isPowerful = DifficultyModeUtil.isPowerBattleMode();
		// Only the registered RELIEVE_POISON instance acts; any other instance of this class does
		// nothing.
		if (this == ImmortalersDelightMobEffect.RELIEVE_POISON.get()) {
			//剧毒转虚弱
			if(pEntity.m_21023_(MobEffects.f_19614_)){
				if(!isPowerful){
					int lv = pEntity.m_21023_(MobEffects.f_19614_) ? Objects.requireNonNull(pEntity.m_21124_(MobEffects.f_19614_)).m_19564_() : 0;
					// For example, level 3 with amplifier 1 gives WEAK_POISON at level 2, while
					// level 1 with amplifier 1 just removes f_19614_.
					if(lv > amplifier){
						int time =  pEntity.m_21023_(MobEffects.f_19614_) ? Objects.requireNonNull(pEntity.m_21124_(MobEffects.f_19614_)).m_19557_() : 0;
						MobEffectInstance weakPoison = new MobEffectInstance((ImmortalersDelightMobEffect.WEAK_POISON.get()), time, lv - amplifier);
						// Removed first: a WEAK_POISON added beside a stronger f_19614_ removes itself.
						pEntity.m_21195_(MobEffects.f_19614_);
						pEntity.m_7292_(weakPoison);
					}
				}
				// This covers power mode and levels at or below amplifier; after a conversion it
				// only repeats the earlier removal.
				pEntity.m_21195_(MobEffects.f_19614_);
			}
			//轻度中毒虚弱
			if(isPowerful && pEntity.m_21023_(ImmortalersDelightMobEffect.WEAK_POISON.get())){
				pEntity.m_21195_(ImmortalersDelightMobEffect.WEAK_POISON.get());
			}
			//缠绕虚弱
			if(pEntity.m_21023_(MobEffects.f_19615_)){
				int lv = pEntity.m_21023_(MobEffects.f_19615_) ? Objects.requireNonNull(pEntity.m_21124_(MobEffects.f_19615_)).m_19564_() : 0;
				int time =  pEntity.m_21023_(MobEffects.f_19615_) ? Objects.requireNonNull(pEntity.m_21124_(MobEffects.f_19615_)).m_19557_() : 0;
				pEntity.m_21195_(MobEffects.f_19615_);
				if(isPowerful){
					//持续时间减少为原来的等级+1分之一，等级也相应降低
					time = time / (amplifier + 1);
					lv = lv - amplifier > 0 ? lv - amplifier : 0;
				}
				MobEffectInstance weakWither = new MobEffectInstance((ImmortalersDelightMobEffect.WEAK_WITHER.get()), time, lv);
				pEntity.m_7292_(weakWither);
			}
		}
	}



	@Override
	public boolean isDurationEffectTickInControl(int duration, int amplifier) {
		return true;
	}

}
