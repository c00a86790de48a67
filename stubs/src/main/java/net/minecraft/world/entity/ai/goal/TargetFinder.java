// Stand-in helper of the goals: the nearest living entity of a kind around a mob.
package net.minecraft.world.entity.ai.goal;

import java.util.Comparator;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.AABB;

public final class TargetFinder {
    private TargetFinder() {
    }

    public static <T extends LivingEntity> T nearest(Mob mob, Class<T> type, double range) {
        AABB area = mob.m_20191_().m_82400_(range);
        return mob.m_9236_().m_6443_(type, area, entity -> entity != mob && entity.m_6084_() && mob.m_20280_(entity) <= range * range).stream()
                .min(Comparator.comparingDouble(mob::m_20280_)).orElse(null);
    }
}
