/*
 * Captures, cancels and rebuilds the per-entity timed effects held in seven static maps, each
 * reached through an Effect constant. snapshot copies an entity's live entries into a tag of
 * remaining times and amplifiers, suspend removes those entries and cancels any scheduled task,
 * and resume writes fresh entries whose deadlines are re-anchored to the current clock. Because
 * suspend empties the maps, snapshot has to run before it, or the durations are lost.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

/**
 * Snapshots, suspends and resumes the timed effects of an entity. {@link #snapshot} stores only
 * the remaining duration and the amplifier of each active effect, not its absolute deadline.
 */
public final class StoredTimedEffects {
    private StoredTimedEffects() {}

    /**
     * Each effect is stored under its constant's key, and an entity with no live effect gets an
     * empty tag.
     */
    public static CompoundTag snapshot(LivingEntity entity) {
        CompoundTag stored = new CompoundTag();
        long now = TimekeepingTask.getImmortalTickTime();
        for (Effect effect : Effect.values()) {
            EffectData data = effect.entries.get().get(entity.m_20148_());
            if (data == null) {
                continue;
            }
            // Only the time left is kept, so a deadline of 15000 read at clock 10000 is stored as
            // 5000, and any time spent suspended does not count later.
            long remaining = data.getTime() - now;
            if (remaining > 0) {
                CompoundTag entry = new CompoundTag();
                entry.m_128356_("Remaining", remaining);
                entry.m_128405_("Amplifier", data.getAmplifier());
                stored.m_128365_(effect.key, entry);
            }
        }
        return stored;
    }

    public static void resume(LivingEntity entity, CompoundTag stored) {
        long now = TimekeepingTask.getImmortalTickTime();
        for (Effect effect : Effect.values()) {
            CompoundTag entry = stored.m_128469_(effect.key);
            long remaining = entry.m_128454_("Remaining");
            // Zero or negative values are skipped, as is any value for which now + remaining would
            // overflow a long.
            if (remaining <= 0 || remaining > Long.MAX_VALUE - now) {
                continue;
            }
            int amplifier = entry.m_128451_("Amplifier");
            // Effects without a task factory keep id 0 and start no task.
            int id = 0;
            if (effect.taskFactory != null) {
                // pick a random task id above the short range that is not in use yet
                do {
                    id = Short.MAX_VALUE + entity.m_217043_().m_188503_(Integer.MAX_VALUE - Short.MAX_VALUE);
                } while (ScheduledExecuteTask.getTaskFromID(id) != null);
            }
            // Resumed at clock 40000 with 5000 stored, the new deadline is 45000; the entity's
            // current block position is taken, not a stored one.
            EffectData data = new EffectData(entity.m_20183_(), now + remaining, amplifier, id);
            effect.entries.get().put(entity.m_20148_(), data);
            if (effect == Effect.KUUVAHKI) {
                KuuvahkiEffect.saveTimer(entity, data);
            }
            if (effect.taskFactory != null) {
                // The factory takes seconds, so 5000 stored becomes 5.0.
                effect.taskFactory.create(id, entity, remaining / 1000d, amplifier).start();
            }
        }
    }

    /**
     * Stores nothing itself; each removed entry's task id is used to cancel its scheduled task.
     */
    public static void suspend(LivingEntity entity) {
        for (Effect effect : Effect.values()) {
            EffectData data = effect.entries.get().remove(entity.m_20148_());
            if (data != null && effect.taskFactory != null) {
                ScheduledExecuteTask.cancel(data.getTaskId());
            }
        }
    }

    /**
     * Pairs each storage key with a supplier of that effect's entity map and, for three of the
     * seven constants, a factory for the task that resume starts.
     */
    private enum Effect {
        STUN("stun", StunEffect::getEntityMap),
        FREEZE("freeze", FreezeEffect::getEntityMap),
        DEATHLESS("deathless", DeathlessEffect::getEntityMap),
        KUUVAHKI("kuuvahki", KuuvahkiEffect::getEntityMap),
        GAS_POISON("gas_poison", GasPoisonEffect::getEntityMap, GasPoisonEffect::buildEffectTask),
        INEBRIATED("inebriated", InebriatedEffect::getEntityMap, InebriatedEffect::buildEffectTask),
        MAGICAL_REVERSE("magical_reverse", MagicalReverseEffect::getEntityMap, MagicalReverseEffect::buildEffectTask);

        private final String key;
        private final Supplier<Map<UUID, EffectData>> entries;
        private final TaskFactory taskFactory;

        Effect(String key, Supplier<Map<UUID, EffectData>> entries) {
            this(key, entries, null);
        }

        Effect(String key, Supplier<Map<UUID, EffectData>> entries, TaskFactory taskFactory) {
            this.key = key;
            this.entries = entries;
            this.taskFactory = taskFactory;
        }
    }

    @FunctionalInterface
    private interface TaskFactory {
        ScheduledExecuteTask create(int id, LivingEntity entity, double seconds, int amplifier);
    }
}
