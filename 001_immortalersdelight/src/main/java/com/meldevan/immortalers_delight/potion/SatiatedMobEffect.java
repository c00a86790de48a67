/*
 * Adds a one-tick f_19618_ at the effect's amplifier on each allowed tick, which comes every 20
 * ticks in power mode and every 40 otherwise. In power mode a Player is passed amplifier + 1 to
 * m_5634_ once for each of m_38702_ and m_38722_ that reaches 20, and any other entity above 80%
 * of m_21233_ gets 2.5 × (amplifier + 1).
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;

public class SatiatedMobEffect extends BaseMobEffect {
	/**
	 * Static and shared: each application overwrites it, and the interval check reads it, so the
	 * interval follows the mode seen at the last application, starting at 20.
	 */
	public static boolean isPowerful = true;

	public SatiatedMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -39424);
	}
	@Override
	public void applyEffectTickInControl(LivingEntity pEntity, int amplifier) {
		isPowerful = DifficultyModeUtil.isPowerBattleMode();
		if(!pEntity.m_9236_().m_5776_()) {
			pEntity.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 1, amplifier));
			if(isPowerful){
				if(pEntity instanceof Player player){
					FoodData foodData = player.m_36324_();
					if(foodData.m_38702_() >= 20){
						player.m_5634_(amplifier + 1);
					}
					if(foodData.m_38722_() >= 20){
						player.m_5634_(amplifier + 1);
					}
				} else if(pEntity.m_21223_() > 0.8 * pEntity.m_21233_()){
					pEntity.m_5634_(2.5f * (amplifier + 1));
				}
			}

		}
	}

	@Override
	public boolean isDurationEffectTickInControl(int duration, int amplifier) {
		return duration % (isPowerful ? 20 : 40) == 0;
	}

}
