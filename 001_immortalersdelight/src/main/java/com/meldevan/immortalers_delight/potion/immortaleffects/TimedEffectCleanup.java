/*
 * Sweeps a timed-effect map for deadlines that have passed and either hands each live entity back
 * to the effect's own expiry callback or drops an entry whose entity cannot be found in any server
 * level. Only one level does the work, so the sweep is not repeated for every dimension's tick.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

final class TimedEffectCleanup {
    private TimedEffectCleanup() {
    }

    static void clearExpired(Level level, Map<UUID, EffectData> effects, Consumer<LivingEntity> onExpire) {
        // Runs only for the level returned by the server's m_129783_; calls from any other level
        // return at once.
        if (!(level instanceof ServerLevel serverLevel) || serverLevel != serverLevel.m_7654_().m_129783_()) {
            return;
        }

        long now = TimekeepingTask.getImmortalTickTime();
        effects.forEach((id, data) -> {
            // A deadline equal to now still counts as live.
            if (data.getTime() >= now) {
                return;
            }

            for (ServerLevel dimension : serverLevel.m_7654_().m_129785_()) {
                Entity found = dimension.m_8791_(id);
                if (found instanceof LivingEntity living && !living.m_213877_()) {
                    // The callback is relied on to remove the entry; this path leaves the map
                    // untouched.
                    onExpire.accept(living);
                    return;
                }
            }

            // Two-argument remove deletes only if the entry is unchanged, so an effect reapplied
            // during the sweep survives.
            effects.remove(id, data);
        });
    }
}
