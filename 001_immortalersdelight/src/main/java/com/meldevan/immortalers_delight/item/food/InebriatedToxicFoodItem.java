package com.meldevan.immortalers_delight.item.food;

import com.meldevan.immortalers_delight.api.ILivingEntityExtension;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class InebriatedToxicFoodItem {
    /**
     * Adds the effect even to an entity that would refuse it (see LivingEntityMixin); the source may
     * be null.
     */
    public static boolean addEffectWithoutCanBeAffected(LivingEntity entity, MobEffectInstance instance, @Nullable Entity source) {
        return ((ILivingEntityExtension) entity).immortalers_delight$addEffectWithoutApplicabilityCheck(instance, source);
    }
}
