/*
 * Keeps kuuvahki timers per entity, keyed by UUID, and builds kuuvahki damage sources from the
 * target level's damage type registry.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import com.meldevan.immortalers_delight.util.datautil.EffectData;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;

public class KuuvahkiEffect {
    private static final Map<UUID, EffectData> entityHasEffect = new ConcurrentHashMap<>();
    /**
     * The key of the damage type immortalers_delight:kuuvahki. getDamageSource resolves it in the
     * target level's registry on each call, so that type must be present there.
     */
    private static final ResourceKey<DamageType> KUUVAHKI = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("immortalers_delight", "kuuvahki"));

    public static Map<UUID, EffectData> getEntityMap() {
        return entityHasEffect;
    }

    /**
     * Records the entity's timer, replacing the one it had.
     */
    public static void saveTimer(LivingEntity entity, EffectData effectData) {
        // One timer per entity: a second call for the same UUID overwrites the first rather than
        // adding to it.
        entityHasEffect.put(entity.m_20148_(), effectData);
    }

    /**
     * The kuuvahki damage type, credited to the owner (or to no one).
     */
    public static DamageSource getDamageSource(LivingEntity target, LivingEntity owner) {
        // The owner is passed as both the direct and the causing entity.
        return new DamageSource(target.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(KUUVAHKI), owner, owner);
    }
}
