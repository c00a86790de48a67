/*
 * Adds four members to the implementing entity: a no-argument action marked with Mixin's @Unique,
 * a boolean getter and setter pair, and a method that adds an effect instance.
 */
package com.meldevan.immortalers_delight.api;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Unique;

public interface ILivingEntityExtension {

    @Unique
    void immDelight$cabuSubaperShunck();

    boolean immortalers_delight$ziWenGuiTianing();

    void immortalers_delight$ziWenGuiTian(boolean zti);

    /**
     * The source entity may be null, and the boolean result reports the outcome to the caller.
     */
    boolean immortalers_delight$addEffectWithoutApplicabilityCheck(MobEffectInstance pEffectInstance, @Nullable Entity pEntity);
}
