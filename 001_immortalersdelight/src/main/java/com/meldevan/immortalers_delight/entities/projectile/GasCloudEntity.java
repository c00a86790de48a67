package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.potion.immortaleffects.GasPoisonEffect;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * The toxic gas grenade's cloud, lasting 100 ticks. Its poison is kept by GasPoisonEffect, so a poisoned entity
 * keeps it for the effect's whole time, across saves.
 */
public class GasCloudEntity extends EffectCloudBaseEntity {
    public GasCloudEntity(EntityType<? extends GasCloudEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.setDuration(100);
    }

    public GasCloudEntity(Level pLevel, double pX, double pY, double pZ) {
        this(ImmortalersDelightEntities.GAS_CLOUD.get(), pLevel);
        this.m_6034_(pX, pY, pZ);
    }

    /**
     * Replaces the entity's gas poison, if any, with one of the effect's time and amplifier.
     */
    @Override
    protected void applyEffect(LivingEntity target, MobEffectInstance effect) {
        EffectData old = GasPoisonEffect.getEntityMap().get(target.m_20148_());
        if (old != null) {
            ScheduledExecuteTask.cancel(old.getTaskId());
        }
        int taskId = this.f_19796_.m_188503_(Short.MAX_VALUE);
        double seconds = effect.m_19557_() / 20.0D;
        long expireTime = TimekeepingTask.getImmortalTickTime() + (long) (seconds * 1000);
        GasPoisonEffect.getEntityMap().put(target.m_20148_(), new EffectData(target.m_20183_(), expireTime, effect.m_19564_(), taskId));
        GasPoisonEffect.buildEffectTask(taskId, target, seconds, effect.m_19564_());
    }
}
