package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.LivingEntity;

public class KuuvahkiEffect {
    private static final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();

    public static Map<UUID, EffectData> getEntityMap() {
        return entityHasEffect;
    }

    /**
     * Records the entity's timer, replacing the one it had.
     */
    public static void saveTimer(LivingEntity entity, EffectData effectData) {
        entityHasEffect.put(entity.m_20148_(), effectData);
    }
}
