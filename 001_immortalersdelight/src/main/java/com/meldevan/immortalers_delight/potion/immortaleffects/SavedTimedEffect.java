package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper.ExitTimeSaveLoadHelper;
import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * A timed effect kept by a task and carried over saves, as InebriatedEffect does: after a save it
 * is paused until the first tick reloads the saved map, shifted by the clock at that save.
 */
final class SavedTimedEffect {
    final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();
    boolean pausing = true;
    private final Function<Level, Map<UUID, EffectData>> loadSaved;
    private final Supplier<MobEffect> effect;

    SavedTimedEffect(Function<Level, Map<UUID, EffectData>> loadSaved, Supplier<MobEffect> effect) {
        this.loadSaved = loadSaved;
        this.effect = effect;
    }

    ScheduledExecuteTask buildEffectTask(int id, LivingEntity livingEntity, double durationSeconds, int amplifier) {
        TimedEffectTask task = new TimedEffectTask(1, 1, id, livingEntity, (long) durationSeconds, amplifier, effect);
        task.start();
        return task;
    }

    /**
     * An expired entry is dropped with its task; a live one whose task is lost gets it rebuilt.
     */
    void onTick(LivingEntity entity) {
        if (pausing && !entity.m_9236_().f_46443_) {
            load(entity.m_9236_());
        }
        if (entity.m_213877_() || !entity.m_6084_()) return;
        EffectData effectData = entityHasEffect.get(entity.m_20148_());
        if (effectData == null) return;
        long now = TimekeepingTask.getImmortalTickTime();
        if (now > effectData.getTime()) {
            entityHasEffect.remove(entity.m_20148_());
            ScheduledExecuteTask.cancel(effectData.getTaskId());
        } else if (ScheduledExecuteTask.getTaskFromID(effectData.getTaskId()) == null) {
            buildEffectTask(effectData.getTaskId(), entity, (effectData.getTime() - now) / 1000d, effectData.getAmplifier());
        }
    }

    /**
     * The saved map may be this very map, handed over at the save, so it is copied before clearing.
     */
    void load(Level level) {
        Map<UUID, EffectData> saved = loadSaved.apply(level);
        Map<UUID, EffectData> oldMap = saved == null ? Map.of() : new HashMap<>(saved);
        entityHasEffect.clear();
        long now = TimekeepingTask.getImmortalTickTime();
        long shift = now - ExitTimeSaveLoadHelper.loadExitTime(level);
        oldMap.forEach((uuid, dataOld) -> {
            if (dataOld.getTime() + shift > now) {
                entityHasEffect.put(uuid, new EffectData(dataOld, dataOld.getTime() + shift, dataOld.getAmplifier(), dataOld.getTaskId()));
            }
        });
        pausing = false;
    }
}
