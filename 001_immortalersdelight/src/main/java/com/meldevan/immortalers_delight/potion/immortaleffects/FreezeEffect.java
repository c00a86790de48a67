/*
 * Per-entity freeze timers keyed by UUID, held in a concurrent map. Callers use the map directly
 * through getEntityMap, and this class adds no expiry rule of its own.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FreezeEffect {
    private static final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();

    public static Map<UUID, EffectData> getEntityMap() {
        return entityHasEffect;
    }
}
