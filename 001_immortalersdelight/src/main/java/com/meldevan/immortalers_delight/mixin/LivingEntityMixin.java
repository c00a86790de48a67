/*
 * Adds to every LivingEntity a way to apply an effect by working on the entity's own effect map,
 * reached through @Shadow, with one of the two shadowed methods run after the map changes.
 * InebriatedToxicFoodItem calls it through ILivingEntityExtension.
 */
package com.meldevan.immortalers_delight.mixin;

import com.meldevan.immortalers_delight.api.ILivingEntityExtension;

import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin implements ILivingEntityExtension {
    @Shadow
    @Final
    private Map<MobEffect, MobEffectInstance> f_20945_;

    @Shadow
    protected abstract void m_147190_(MobEffectInstance pEffectInstance, @Nullable Entity pEntity);

    @Shadow
    protected abstract void m_141973_(MobEffectInstance pEffectInstance, boolean pForced, @Nullable Entity pEntity);

    /**
     * The game's addEffect without its m_7301_ check: a new effect is added, a present one updated.
     */
    @Override
    public boolean immortalers_delight$addEffectWithoutApplicabilityCheck(MobEffectInstance pEffectInstance, @Nullable Entity pEntity) {
        // The map holds one instance per m_19544_ key, so a second instance with the same key goes
        // down the update path.
        MobEffectInstance current = this.f_20945_.get(pEffectInstance.m_19544_());
        if (current == null) {
            // The given instance object itself is stored.
            this.f_20945_.put(pEffectInstance.m_19544_(), pEffectInstance);
            this.m_147190_(pEffectInstance, pEntity);
            return true;
        }
        if (current.m_19558_(pEffectInstance)) {
            // The present instance is the one passed on, with true, not the incoming one.
            this.m_141973_(current, true, pEntity);
            return true;
        }
        return false;
    }
}
