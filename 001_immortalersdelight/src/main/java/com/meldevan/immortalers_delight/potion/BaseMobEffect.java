package com.meldevan.immortalers_delight.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * The mod's effects tick through the *InControl pair, to which the game's tick methods hand over;
 * by itself an effect never ticks.
 */
public class BaseMobEffect extends MobEffect {
    public BaseMobEffect(MobEffectCategory category, int color) {
        super(category, color);
    }

    @Override
    public void m_6742_(LivingEntity pEntity, int amplifier) {
        applyEffectTickInControl(pEntity, amplifier);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return isDurationEffectTickInControl(duration, amplifier);
    }

    public void applyEffectTickInControl(LivingEntity pEntity, int amplifier) {
    }

    public boolean isDurationEffectTickInControl(int duration, int amplifier) {
        return false;
    }

    /**
     * The level the effect's rules use for a given amplifier.
     */
    public int getTruthUsingAmplifier(int amplifier) {
        return amplifier;
    }
}
