// Stand-in for Minecraft's effect helpers: an effect's remaining time as minutes:seconds.
package net.minecraft.world.effect;

import net.minecraft.network.chat.Component;

/**
 * Scaled ticks become minutes:seconds; 1300 ticks gives 1:05.
 */
public final class MobEffectUtil {
    private MobEffectUtil() {
    }

    public static Component m_267641_(MobEffectInstance instance, float durationFactor) {
        if (instance.m_267577_()) {
            return Component.m_237115_("effect.duration.infinite");
        }
        int seconds = (int) (instance.m_19557_() * durationFactor) / 20;
        return Component.m_237113_(String.format("%d:%02d", seconds / 60, seconds % 60));
    }
}
