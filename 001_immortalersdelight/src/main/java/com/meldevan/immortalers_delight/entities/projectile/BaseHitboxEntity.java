/*
 * Base for a stationary area hitbox that runs on a fixed timeline: warmupDelayTicks of waiting,
 * then lifeTicks of active ticks, after which the server removes it. The server drives the
 * timeline, flips the synced waiting flag and broadcasts entity event 4 at each flip. The client
 * reacts by playing a sound, running doOnSpikeEvent and counting animation ticks. Subclasses
 * supply attackTick and clientTick and can call dealDamageTo, and the synced radius sets the
 * hitbox size.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.potion.immortaleffects.KuuvahkiEffect;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.PushReaction;

public class BaseHitboxEntity extends Entity implements TraceableEntity {
    /**
     * Synced so that the client's hitbox and the server's match; any change triggers a resize
     * through the data-change hook.
     */
    private static final EntityDataAccessor<Float> DATA_RADIUS = SynchedEntityData.m_135353_(MoonArrowHitboxEntity.class, EntityDataSerializers.f_135029_);
    /**
     * Starts true, so a new hitbox stays in warm-up until the server clears the flag.
     */
    private static final EntityDataAccessor<Boolean> DATA_WAITING = SynchedEntityData.m_135353_(MoonArrowHitboxEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Defaults to 6, and dealDamageTo also falls back to 6 when this is zero or negative.
     */
    float damage = 6F;  // 伤害
    protected int warmupDelayTicks = 12; // 延迟时间
    protected int lifeTicks = 25; // 作用时间
    /**
     * Client-side flag that entity event 4 sets and doOnSpikeEvent clears on the next client tick.
     */
    private boolean sentSpikeEvent;
    /**
     * Counts the client ticks spent after warm-up and feeds getAnimationProgress.
     */
    protected int animationTicks = 0;   // 攻击动画时间计数
    @Nullable
    private LivingEntity owner; // 法术发动者
    @Nullable
    private UUID ownerUUID;
    private float dropChance = 0.f;

    // 构造函数
    public BaseHitboxEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    // 定义数据
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_RADIUS, 3.0F);
        this.f_19804_.m_135372_(DATA_WAITING, true);
    }

    // 获取、设置伤害
    public float getDamage() {
        return damage;
    }
    public void setDamage(float damage) {
        this.damage = damage;
    }
    // 获取、设置法术范围
    public float getRadius() {
        return this.m_20088_().m_135370_(DATA_RADIUS);
    }
    public void setRadius(float pRadius) {
        if (!this.m_9236_().f_46443_) {
            // Only the server writes the radius, clamped to 0–8, so 10 becomes 8; clients get it
            // through sync.
            this.m_20088_().m_135381_(DATA_RADIUS, Mth.m_14036_(pRadius, 0.0F, 8.0F));
        }

    }

    // 更新实体尺寸，保持位置不变
    public void m_6210_() {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        // Recomputing dimensions can shift the entity, so the saved coordinates are restored to
        // keep the hitbox where it was.
        super.m_6210_();
        this.m_6034_(x, y, z);
    }

    // 设置、获取是否处于释放前摇
    public void setWaiting(boolean waiting) {
        this.f_19804_.m_135381_(DATA_WAITING, waiting);
    }
    public boolean isWaiting() {
        return this.m_20088_().m_135370_(DATA_WAITING);
    }

    // 设置所有者
    public void setOwner(@Nullable LivingEntity pOwner) {
        this.owner = pOwner;
        this.ownerUUID = pOwner == null ? null : pOwner.m_20148_();
    }
    public void setOwner(@Nullable UUID ownerID) {
        // Any cached owner stays in place, because getOwner looks up the UUID only when no entity
        // is cached.
        this.ownerUUID = ownerID;
    }

    // 获取所有者
    @Nullable
    public LivingEntity getOwner() {
        // The UUID lookup works only on a server level; on the client this returns whatever is
        // cached, which may be null.
        if (this.owner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel) {
            Entity entity = ((ServerLevel)this.m_9236_()).m_8791_(this.ownerUUID);
            if (entity instanceof LivingEntity) {
                this.owner = (LivingEntity)entity;
            }
        }
        return this.owner;
    }

    // 读取nbt
    protected void m_7378_(CompoundTag pCompound) {
        // Missing keys read back as zero, and a zero damage is later replaced by 6 in
        // dealDamageTo.
        this.warmupDelayTicks = pCompound.m_128451_("Warmup");
        this.setDamage(pCompound.m_128457_("Damage"));
        this.setRadius(pCompound.m_128457_("Radius"));
        if (pCompound.m_128403_("Owner")) {
            this.ownerUUID = pCompound.m_128342_("Owner");
        }
    }
    // 写入nbt
    protected void m_7380_(CompoundTag pCompound) {
        pCompound.m_128405_("Warmup", this.warmupDelayTicks);
        pCompound.m_128350_("Damage", damage);
        pCompound.m_128350_("Radius", this.getRadius());
        if (this.ownerUUID != null) {
            pCompound.m_128362_("Owner", this.ownerUUID);
        }
    }
    // DATA_RADIUS 变化时更新尺寸
    public void m_7350_(EntityDataAccessor<?> pKey) {
        // Resizes only for the radius key, so width and height follow getRadius.
        if (DATA_RADIUS.equals(pKey)) {
            this.m_6210_();
        }
        super.m_7350_(pKey);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        boolean waiting = this.isWaiting();
        if (this.m_9236_().f_46443_) {
            if (this.sentSpikeEvent) {
                this.doOnSpikeEvent();
            }
            if (!waiting) {
                ++this.animationTicks;
            }
            this.clientTick();
        } else {
            // With the defaults the hitbox lives 12 + 25 = 37 ticks in total.
            if (this.f_19797_ >= this.warmupDelayTicks + lifeTicks) {  // 存活时间
                this.m_146870_();
            } else {
                boolean prepare = this.f_19797_ < this.warmupDelayTicks;    // 前摇时间
                // The event and the flag change only on the tick where the phase switches, so with
                // the defaults the client gets event 4 once, when the counter reaches 12.
                if (waiting != prepare) {
                    this.m_9236_().m_7605_(this, (byte)4);
                    this.setWaiting(prepare);
                }
                if (!this.isWaiting()) {
                    // Runs on every server tick of the active phase, 25 times with the defaults.
                    this.attackTick();
                }
            }
        }
    }

    protected void doOnSpikeEvent() {
        // Overrides should still clear this flag, or the method runs again on every client tick.
        this.sentSpikeEvent = false;
    }
    protected void clientTick() {}
    protected void attackTick() {}

    // 伤害计算
    protected void dealDamageTo(LivingEntity pTarget, LivingEntity owner) {
        float amount = this.getDamage();
        if (amount <= 0){
            amount = 6.0F;
        }
        if (pTarget.m_6084_() && !pTarget.m_20147_()) {
            DamageSource damagesource;
            // A hit that would bring health to zero or below uses the KuuvahkiEffect source;
            // otherwise it uses another source from this entity's damage sources.
            if (pTarget.m_21223_() <= amount){
                damagesource = KuuvahkiEffect.getDamageSource(pTarget, owner);
            } else{
                damagesource = this.m_269291_().m_269109_();
            }
            pTarget.m_6469_(damagesource,amount);
            // Resetting the target's hurt cooldown lets the next attack tick damage it again
            // instead of being ignored.
            pTarget.f_19802_ = 0;
        }
    }

    // 处理实体事件，标记运行doOnSpikeEvent并播放音效
    public void m_7822_(byte pId) {
        super.m_7822_(pId);
        if (pId == 4) {
            this.sentSpikeEvent = true;
            if (!this.m_20067_()) {
                // Pitch is randomised between 0.85 and 1.05.
                this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12057_, this.m_5720_(), 1.0F, this.f_19796_.m_188501_() * 0.2F + 0.85F, false);
            }
        }

    }

    public PushReaction m_7752_() {
        return PushReaction.IGNORE;
    }

    public EntityDimensions m_6972_(Pose pPose) {
        // Flat box: a radius of 3 gives a width of 6 and a height of 0.75.
        return EntityDimensions.m_20395_(this.getRadius() * 2.0F, this.getRadius() * 0.25F);
    }

    // 动画添加的进度
    public float getAnimationProgress(float pPartialTicks) {
        // Adds the partial tick for smooth interpolation, and stays 0 for the whole warm-up.
        return this.isWaiting() ? 0.0F : this.animationTicks + pPartialTicks;
    }

    @Nullable
    public Entity m_19749_() {
        // Lets anything tracing the source reach the caster through the same lazy lookup.
        return this.getOwner();
    }
}
