/*
 * A TimedEffectTask fixed to INEBRIATED. After delaySeconds, and every periodSeconds after that,
 * it gives the effect until just past the next run, stopping once durationSeconds have passed.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;

import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps INEBRIATED on the entity while the inebriated tracker runs.
 */
public class InebriatedEffectTask extends TimedEffectTask {
    public InebriatedEffectTask(int delaySeconds, int periodSeconds, int id, LivingEntity entity, long durationSeconds, int amplifier) {
        super(delaySeconds, periodSeconds, id, entity, durationSeconds, amplifier, ImmortalersDelightMobEffect.INEBRIATED);
    }
}
