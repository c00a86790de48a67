package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Keeps an effect on an entity for the given seconds: each run gives it the effect until just past
 * the next run. The task ends itself when the time is up or the entity is gone.
 */
public class TimedEffectTask extends ScheduledExecuteTask {
    private final LivingEntity entity;
    private final long endTime;
    private final int amplifier;
    private final int periodTicks;
    private final Supplier<MobEffect> effect;

    public TimedEffectTask(int delaySeconds, int periodSeconds, int id, LivingEntity entity, long durationSeconds, int amplifier, Supplier<MobEffect> effect) {
        super(delaySeconds, periodSeconds, id);
        this.entity = entity;
        this.endTime = TimekeepingTask.getImmortalTickTime() + durationSeconds * 1000;
        this.amplifier = amplifier;
        this.periodTicks = periodSeconds * 20;
        this.effect = effect;
    }

    @Override
    protected void execute() {
        if (entity.m_213877_() || !entity.m_6084_() || TimekeepingTask.getImmortalTickTime() >= endTime) {
            cancel();
            return;
        }
        entity.m_7292_(new MobEffectInstance(effect.get(), periodTicks + 1, amplifier));
    }
}
