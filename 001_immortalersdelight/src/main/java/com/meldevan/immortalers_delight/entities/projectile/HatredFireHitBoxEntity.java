package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * The fire a hatredfire bolt leaves where it lands: a fire column like the soul-fire one, pulsing damage at each
 * victim once.
 */
public class HatredFireHitBoxEntity extends SoulFireHitboxEntity {
    public HatredFireHitBoxEntity(EntityType<? extends HatredFireHitBoxEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    /**
     * The yaw is in radians.
     */
    public HatredFireHitBoxEntity(Level pLevel, double pX, double pY, double pZ, float pYRot, int pWarmupDelay, float damage, LivingEntity pOwner) {
        this(ImmortalersDelightEntities.HATRED_FIRE_HITBOX.get(), pLevel);
        this.warmupDelayTicks = pWarmupDelay;
        this.setOwner(pOwner);
        this.damage = damage;
        this.m_146922_(pYRot * 57.295776F);
        this.m_6034_(pX, pY, pZ);
    }
}
