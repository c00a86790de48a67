/*
 * An energy ball thrown as an item projectile. It leaves a particle trail on the client and, on
 * any server-side hit, makes a power-1 explosion and removes itself. An entity hit first deals
 * damage scaled from the owner's attack attribute, with an extra factor when the synced dangerous
 * flag is set. A target that was damaged then gets a stun whose length depends on difficulty mode
 * and the target's knockback resistance. The blast's own m_6469_ always returns false.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.potion.immortaleffects.StunEffect;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class KiBlastEntity extends ThrowableItemProjectile {
    /**
     * Starts false in m_8097_. isDangerous reads it for both the damage bonus and the explosion
     * hook in m_7077_, and the value syncs to clients through entity data.
     */
    private static final EntityDataAccessor<Boolean> DATA_DANGEROUS = SynchedEntityData.m_135353_(KiBlastEntity.class, EntityDataSerializers.f_135035_);

    public KiBlastEntity(EntityType<? extends ThrowableItemProjectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public KiBlastEntity(double pX, double pY, double pZ, Level pLevel) {
        super(ImmortalersDelightEntities.KI_BLAST.get(), pX, pY, pZ, pLevel);
    }

    public KiBlastEntity(LivingEntity pShooter, Level pLevel) {
        super(ImmortalersDelightEntities.KI_BLAST.get(), pShooter, pLevel);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The particle is placed at f_19790_, f_19791_ and f_19792_, not at the current position.
        // Subclasses can swap the particle type by overriding getTrailParticle.
        if(this.m_9236_().m_5776_()){this.m_9236_().m_7106_(this.getTrailParticle(), this.f_19790_, this.f_19791_, this.f_19792_, 0.0D, 0.0D, 0.0D);}
    }

    @NotNull
    protected ParticleOptions getTrailParticle() {
        return ParticleTypes.f_123745_;
    }

    public boolean m_6060_() {return false;}

    public float m_7077_(Explosion pExplosion, BlockGetter pLevel, BlockPos pPos, BlockState pBlockState, FluidState pFluidState, float pExplosionPower) {
        // Returns the incoming power only when the blast is dangerous and the block allows this
        // entity to destroy it. Otherwise it returns a fixed 50.
        return this.isDangerous() && pBlockState.canEntityDestroy(pLevel, pPos, this) ? pExplosionPower : 50.0F;
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        // Damage, enchantment effects and stun are all decided on the server.
        if(!this.m_9236_().f_46443_) {
            Entity hitEntity = pResult.m_82443_();
            Entity ownerEntity = this.m_19749_();
            boolean isHurtSuccess;

            if (ownerEntity instanceof LivingEntity livingOwner) {
                // 1. 获取基础攻击力属性
                float damage = livingOwner.m_21051_(Attributes.f_22281_) != null
                        ? (float)livingOwner.m_21133_(Attributes.f_22281_)
                        : 5.0F;

                // 2. 施加最小伤害限制和基础倍率
                damage = Math.max(damage, 5.0F) * 1.3F;

                if (this.isDangerous()) {
                    damage *= 1.7F;
                }

                // 3. 施加伤害并记录结果
                isHurtSuccess = hitEntity.m_6469_(this.m_269291_().m_269036_(this, livingOwner), damage);

                // 4. 实体在伤害后仍然存活时，应用附魔伤害效果
                if (isHurtSuccess && hitEntity.m_6084_()) {
                    this.m_19970_(livingOwner, hitEntity);
                }
            } else {
                // 发射者不是活体实体时的默认伤害
                isHurtSuccess = hitEntity.m_6469_(this.m_269291_().m_269425_(), 8.0F);
            }

            // --- 眩晕效果 (确保只有在伤害成功且目标是LivingEntity时应用) ---
            if (isHurtSuccess && hitEntity instanceof LivingEntity) {
                LivingEntity livingHitEntity = (LivingEntity) hitEntity;

                // Determine effective duration before knockback resistance
                int duration = DifficultyModeUtil.isPowerBattleMode() ? 40 : 10;

                // Get target's knockback resistance
                double knockbackResistance = livingHitEntity.m_21051_(Attributes.f_22278_) != null
                        ? livingHitEntity.m_21133_(Attributes.f_22278_)
                        : 0.0D; // If attribute not present, assume 0 (no resistance)

                // Apply duration reduction based on knockback resistance (inverse relationship)
                duration = (int) (duration * (1.0D - knockbackResistance));

                // Only apply the stun while some duration remains
                if (duration > 0) {
                    StunEffect.applyImmortalEffect(livingHitEntity, duration, 0);
                }
            }
        }
    }

    @Override
    protected void m_6532_(HitResult pResult) {
        super.m_6532_(pResult);
        if(!this.m_9236_().f_46443_) {
            // Runs after the superclass hit handling, so any direct entity damage lands before
            // this explosion. Removal follows so the blast hits only once.
            this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 1.0F, false, Level.ExplosionInteraction.MOB);
            this.m_146870_();
        }

    }

    public boolean m_6087_() {
        return false;
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {
        return false;
    }

    @NotNull
    protected Item m_7881_() {
        return Items.f_42053_;
    }

    protected void m_8097_() {
        // Registers the flag's default next to the superclass's own data.
        this.f_19804_.m_135372_(DATA_DANGEROUS, false);
        super.m_8097_();
    }

    public boolean isDangerous() {
        return this.f_19804_.m_135370_(DATA_DANGEROUS);
    }

    /**
     * Setting this on the server updates clients through the synced entity data.
     */
    public void setDangerous(boolean pDangerous) {
        this.f_19804_.m_135381_(DATA_DANGEROUS, pDangerous);
    }


}
