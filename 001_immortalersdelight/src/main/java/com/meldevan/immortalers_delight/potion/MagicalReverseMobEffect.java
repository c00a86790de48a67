/*
 * Swaps an entity's effects for their mapped reverses on every tick, since m_6584_ always returns
 * true, and only when m_9236_().m_5776_() is false. It copies the map from m_21221_ and keeps the
 * effects that fail m_19486_. Each kept effect that m_21195_ confirms is looked up in the shared
 * reverseNormalEffect map, and the mapped effect gets the removed instance's duration and level.
 * In power battle mode, removal is unconditional and the values are copied unchanged. Otherwise
 * only entries with a level at most amplifier and a duration of at least zero are taken, and the
 * new effect is capped.
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.NotNull;

public class MagicalReverseMobEffect extends MobEffect {
	@Override
	public boolean m_8093_() {
		return true;
	}
	/**
	 * Static and shared by all instances: a key is the effect being removed and its value is the
	 * effect applied in its place. A removed effect with no entry here is dropped and gets no
	 * replacement.
	 */
	public static Map<MobEffect,MobEffect> reverseNormalEffect = new HashMap<MobEffect,MobEffect>();

	public MagicalReverseMobEffect() {
		super(MobEffectCategory.BENEFICIAL, -39424);
	}


	public void m_6742_(@NotNull LivingEntity pEntity, int amplifier) {
		if (this == ImmortalersDelightMobEffect.MAGICAL_REVERSE.get()) {
			if (!pEntity.m_9236_().m_5776_()) {
				boolean isPowerful = DifficultyModeUtil.isPowerBattleMode();
				//先搞点障眼法
				Map<MobEffect, MobEffectInstance> effectsMap = new HashMap<>(pEntity.m_21221_());
				Map<MobEffect, MobEffectInstance> inputEffectsMap = new HashMap<>();
				Map<MobEffect, MobEffectInstance> outputEffectsMap = new HashMap<>();
				//初筛
				for (Map.Entry<MobEffect, MobEffectInstance> entry : effectsMap.entrySet()) {
					MobEffect mobeffect = entry.getKey();
					if(!mobeffect.m_19486_()){
						inputEffectsMap.put(entry.getKey(),entry.getValue());
					}
				}
				//二筛
				for (Map.Entry<MobEffect, MobEffectInstance> entry : inputEffectsMap.entrySet()) {
					//移除符合条件的非增益药效，并记录其反转药效
					boolean removable = isPowerful || (entry.getValue().m_19564_() <= amplifier && entry.getValue().m_19557_()>=0);
					// Short-circuit order matters: m_21195_ is called only for removable entries,
					// and a replacement is recorded only when that call returns true.
					if (removable && pEntity.m_21195_(entry.getKey())) {
						MobEffect reversedEffect = reverseNormalEffect.get(entry.getKey());
						if (reversedEffect != null) {
							// Two removed effects that map to the same reverse share one key, so
							// only one of their instances survives, in HashMap iteration order.
							outputEffectsMap.put(reversedEffect,entry.getValue());
						}
					}
				}
				//终筛
				for (Map.Entry<MobEffect, MobEffectInstance> entry : outputEffectsMap.entrySet()) {
					// The duration cap doubles with each amplifier level: at amplifier 1 the cap
					// is 3000<<1 = 6000, so a duration of 8000 becomes 6000.
					int cappedTime = entry.getValue().m_19557_() >  3000<<amplifier ? 3000<<amplifier : entry.getValue().m_19557_();
					int cappedLv = entry.getValue().m_19564_() >  amplifier ?amplifier : entry.getValue().m_19564_();
					if(isPowerful) {
						pEntity.m_7292_(new MobEffectInstance(entry.getKey(), entry.getValue().m_19557_(),entry.getValue().m_19564_()));
					} else {
						pEntity.m_7292_(new MobEffectInstance(entry.getKey(), cappedTime,cappedLv));
					}
				}
			}

		}
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

}
