/*
 * Radius and the dangerous flag live in synced entity data, so both sides see them. Every radius
 * change reaches m_6210_, and m_6972_ sizes the entity from the radius. The client half of m_8119_
 * only spawns particles, while the server ends the cloud, applies growth and runs a pulse every 5
 * ticks over entities in m_20191_. The owner is held as both an entity and a UUID, and m_19749_
 * recovers the entity from the UUID after loading.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A cloud carrying a potion. After its wait time, every 5 ticks it gives the potion's effects to each living entity
 * within its radius that it has not touched in the last 20 ticks, and its radius changes by radiusOnUse each time
 * it does and by radiusPerTick every tick. It is gone when its duration has run or its radius is spent. A cloud
 * that is not dangerous spares its owner.
 */
public class EffectCloudBaseEntity extends Entity implements TraceableEntity {
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(EffectCloudBaseEntity.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<Boolean> DATA_DANGEROUS = SynchedEntityData.m_135353_(EffectCloudBaseEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Maps each entity hit to the f_19797_ value at which it may be hit again; each pulse first
     * drops entries whose value has come.
     */
    private final Map<Entity, Integer> victims = new HashMap<>();
    /**
     * Counted from the end of waitTime: with the defaults, the cloud is removed at f_19797_ 620.
     */
    private int duration = 600;
    private int waitTime = 20;
    private float radiusOnUse;
    private float radiusPerTick;
    private ParticleOptions particle = ParticleTypes.f_123813_;
    @Nullable
    private Potion potion;
    @Nullable
    private LivingEntity owner;
    @Nullable
    private UUID ownerUUID;

    public EffectCloudBaseEntity(EntityType<? extends EffectCloudBaseEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_RADIUS, 3.0F);
        this.f_19804_.m_135372_(DATA_DANGEROUS, false);
    }

    public float getRadius() {
        return this.f_19804_.m_135370_(DATA_RADIUS);
    }

    public void setRadius(float pRadius) {
        // On the client this does nothing. A negative value is stored as 0, so the next server
        // tick removes the cloud.
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(DATA_RADIUS, Math.max(0.0F, pRadius));
        }
    }

    public void setDangerous(boolean pDangerous) {
        this.f_19804_.m_135381_(DATA_DANGEROUS, pDangerous);
    }

    public boolean isDangerous() {
        return this.f_19804_.m_135370_(DATA_DANGEROUS);
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int pDuration) {
        this.duration = pDuration;
    }

    public void setWaitTime(int pWaitTime) {
        this.waitTime = pWaitTime;
    }

    public void setRadiusOnUse(float pRadiusOnUse) {
        this.radiusOnUse = pRadiusOnUse;
    }

    public void setRadiusPerTick(float pRadiusPerTick) {
        this.radiusPerTick = pRadiusPerTick;
    }

    public void setParticle(ParticleOptions pParticle) {
        this.particle = pParticle;
    }

    public void setPotion(Potion pPotion) {
        this.potion = pPotion;
    }

    public void setOwner(@Nullable LivingEntity pOwner) {
        this.owner = pOwner;
        this.ownerUUID = pOwner == null ? null : pOwner.m_20148_();
    }

    @Nullable
    @Override
    public LivingEntity m_19749_() {
        // Looks up only when no owner is cached, a UUID exists and the level is a ServerLevel. A
        // found LivingEntity is cached, so on the client, with only a UUID, the result stays null.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel
                && serverLevel.m_8791_(this.ownerUUID) instanceof LivingEntity living) {
            this.owner = living;
        }
        return this.owner;
    }

    @Override
    public void m_7350_(EntityDataAccessor<?> pKey) {
        if (DATA_RADIUS.equals(pKey)) {
            this.m_6210_();
        }
        super.m_7350_(pKey);
    }

    @Override
    public EntityDimensions m_6972_(Pose pPose) {
        return EntityDimensions.m_20395_(this.getRadius() * 2.0F, 0.5F);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        float radius = this.getRadius();
        if (this.m_9236_().f_46443_) {
            // One particle per client tick, at a random point in the square 2 × radius across,
            // centred on the cloud at its height. The return keeps the client out of all the
            // server logic below.
            this.m_9236_().m_7106_(this.particle, this.m_20185_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * radius, this.m_20186_(), this.m_20189_() + (this.f_19796_.m_188500_() * 2.0D - 1.0D) * radius, 0.0D, 0.0D, 0.0D);
            return;
        }
        // The end test comes before the wait test, so a radius of 0 removes the cloud even while
        // it is waiting.
        if (this.f_19797_ >= this.waitTime + this.duration || radius <= 0.0F) {
            this.m_146870_();
            return;
        }
        if (this.f_19797_ < this.waitTime) {
            return;
        }
        // Applied on every tick past the wait, pulse or not. A negative radiusPerTick shrinks the
        // cloud until the clamp at 0 ends it.
        this.setRadius(radius + this.radiusPerTick);
        // Without a potion the cloud still grows or shrinks and expires, but never touches anyone.
        if (this.f_19797_ % 5 != 0 || this.potion == null) {
            return;
        }
        this.victims.values().removeIf(until -> this.f_19797_ >= until);
        LivingEntity cloudOwner = this.m_19749_();
        // Candidates come from the square box, and the circle test below drops its corners. With
        // radius 2.5, a target at dx 2, dz 2 is skipped, since 8 exceeds 6.25.
        for (LivingEntity target : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_())) {
            double dx = target.m_20185_() - this.m_20185_();
            double dz = target.m_20189_() - this.m_20189_();
            // radius is the value read at the start of this tick, before this tick's growth and
            // before any radiusOnUse change in this loop.
            if (this.victims.containsKey(target) || !target.m_6084_() || dx * dx + dz * dz > radius * radius || target == cloudOwner && !this.isDangerous()) {
                continue;
            }
            // A target hit at f_19797_ 25 is kept until the pulse at 45 drops it, so it is hit at
            // most once every 20 ticks.
            this.victims.put(target, this.f_19797_ + 20);
            for (MobEffectInstance effect : this.potion.m_43488_()) {
                this.applyEffect(target, effect);
            }
            // Runs once per target hit: with radiusOnUse -0.5, three targets in one pulse shrink
            // the cloud by 1.5.
            this.setRadius(this.getRadius() + this.radiusOnUse);
        }
    }

    protected void applyEffect(LivingEntity target, MobEffectInstance effect) {
        // Each target gets a fresh instance built from the three values of the potion's own
        // effect, with the cloud's owner as the source.
        target.m_147207_(new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()), this.m_19749_());
    }

    @Override
    protected void m_7378_(CompoundTag pCompound) {
        this.duration = pCompound.m_128451_("Duration");
        this.waitTime = pCompound.m_128451_("WaitTime");
        this.radiusOnUse = pCompound.m_128457_("RadiusOnUse");
        this.radiusPerTick = pCompound.m_128457_("RadiusPerTick");
        this.setRadius(pCompound.m_128457_("Radius"));
        this.setDangerous(pCompound.m_128471_("Dangerous"));
        if (pCompound.m_128441_("Potion")) {
            this.potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(pCompound.m_128461_("Potion")));
        }
        if (pCompound.m_128403_("Owner")) {
            // Only the UUID is restored here; m_19749_ resolves it to an entity later.
            this.ownerUUID = pCompound.m_128342_("Owner");
        }
    }

    @Override
    protected void m_7380_(CompoundTag pCompound) {
        pCompound.m_128405_("Duration", this.duration);
        pCompound.m_128405_("WaitTime", this.waitTime);
        pCompound.m_128350_("RadiusOnUse", this.radiusOnUse);
        pCompound.m_128350_("RadiusPerTick", this.radiusPerTick);
        pCompound.m_128350_("Radius", this.getRadius());
        pCompound.m_128379_("Dangerous", this.isDangerous());
        if (this.potion != null) {
            pCompound.m_128359_("Potion", ForgeRegistries.POTIONS.getKey(this.potion).toString());
        }
        if (this.ownerUUID != null) {
            pCompound.m_128362_("Owner", this.ownerUUID);
        }
    }
}
