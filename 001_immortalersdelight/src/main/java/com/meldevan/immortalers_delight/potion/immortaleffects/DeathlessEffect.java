package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Time in which an entity takes no damage, as unyielding grants it after a hit.
 */
@Mod.EventBusSubscriber
public class DeathlessEffect {
    private static final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();

    public static Map<UUID, EffectData> getEntityMap() {
        return entityHasEffect;
    }

    /**
     * Duration is in ticks at 50 ms each, and a new call replaces the running one. Entities on the
     * client side are ignored.
     */
    public static void applyImmortalEffect(LivingEntity entity, int duration, int amplifier) {
        if (entity == null || entity.m_213877_() || entity.m_9236_().m_5776_()) return;
        long expireTime = TimekeepingTask.getImmortalTickTime() + duration * 50L;
        entityHasEffect.put(entity.m_20148_(), new EffectData(entity.m_20183_(), expireTime, amplifier, 0));
    }

    /**
     * An attack on a deathless entity is cancelled; an entry found expired is dropped.
     */
    @SubscribeEvent
    public static void cancelAttack(LivingAttackEvent event) {
        UUID uuid = event.getEntity().m_20148_();
        EffectData effectData = entityHasEffect.get(uuid);
        if (effectData == null) return;
        if (TimekeepingTask.getImmortalTickTime() <= effectData.getTime()) {
            event.setCanceled(true);
        } else {
            entityHasEffect.remove(uuid, effectData);
        }
    }
}
