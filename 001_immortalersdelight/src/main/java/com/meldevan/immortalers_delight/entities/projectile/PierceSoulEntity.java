/*
 * A thrown sword projectile that carries a copy of the thrown ItemStack. Its entity hit deals 8
 * damage plus the stack's enchantment bonus, and with loyalty it flies back to its owner. Loyalty
 * and foil are synced entity data taken from the stack at throw time, and loyalty is recomputed
 * from the saved stack on load. dealtDamage gates the behavior: once it is set, entity hit tests
 * return null and the return flight may begin. When isChanneling and the level conditions hold, a
 * hit spawns a lightning bolt at the target.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public class PierceSoulEntity extends AbstractArrow {
    private static final EntityDataAccessor<Byte> ID_LOYALTY = SynchedEntityData.m_135353_(PierceSoulEntity.class, EntityDataSerializers.f_135027_);
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(PierceSoulEntity.class, EntityDataSerializers.f_135035_);
    /**
     * A copy of the thrown stack replaces this in the throwing constructor, and the saved stack
     * replaces it on load. Otherwise it stays a fresh SOUL_SWORD stack.
     */
    private ItemStack tridentItem = new ItemStack(ImmortalersDelightItems.SOUL_SWORD.get());
    /**
     * Set by the first entity hit or once f_36704_ passes 4, and saved under the DealtDamage key.
     */
    private boolean dealtDamage;
    /**
     * Counts returning updates. The return sound plays only while this is still 0, which is the
     * first returning update.
     */
    public int clientSideReturnTridentTickCount;

    public ItemStack getTridentItem() {
        return tridentItem;
    }

    public PierceSoulEntity(EntityType<? extends PierceSoulEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public PierceSoulEntity(Level pLevel, LivingEntity pShooter, ItemStack pStack) {
        super(ImmortalersDelightEntities.PIERCE_SOUL.get(), pShooter, pLevel);
        this.tridentItem = pStack.m_41777_();
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(pStack));
        this.f_19804_.m_135381_(ID_FOIL, pStack.m_41790_());
    }

    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(ID_LOYALTY, (byte)0);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    public void m_8119_() {
        // Passing 4 counts as having dealt damage even when nothing was hit. This both stops
        // further entity hits and lets the loyalty return begin.
        if (this.f_36704_ > 4) {
            this.dealtDamage = true;
        }

        // After 140 the projectile is removed, but only when pickup is DISALLOWED.
        if (this.f_36704_ > 140 && this.f_36705_ == Pickup.DISALLOWED) {
            this.m_146870_();
        }

        Entity owner = this.m_19749_();
        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
        // The return needs a loyalty above 0, either dealtDamage or m_36797_, and a non-null
        // owner.
        if (loyalty > 0 && (this.dealtDamage || this.m_36797_()) && owner != null) {
            // If the owner is unsuitable, the server drops a copy of the stack when pickup is
            // ALLOWED, and the projectile is removed in every case.
            if (!this.isAcceptibleReturnOwner()) {
                if (!this.m_9236_().f_46443_ && this.f_36705_ == Pickup.ALLOWED) {
                    this.m_5552_(this.m_7941_(), 0.1F);
                }

                this.m_146870_();
            } else {
                this.m_36790_(true);
                Vec3 toOwner = owner.m_146892_().m_82546_(this.m_20182_());
                // Y moves toward the owner's eye position by 1.5% of the vertical gap per loyalty
                // level. Example: an owner 10 blocks higher with loyalty 3 lifts it by 0.45.
                this.m_20343_(this.m_20185_(), this.m_20186_() + toOwner.f_82480_ * 0.015D * loyalty, this.m_20189_());
                if (this.m_9236_().f_46443_) {
                    this.f_19791_ = this.m_20186_();
                }

                // Each update keeps 95% of the old velocity and adds a pull toward the owner of
                // 0.05 per loyalty level, so loyalty 3 adds 0.15.
                double returnSpeed = 0.05D * loyalty;
                this.m_20256_(this.m_20184_().m_82490_(0.95D).m_82549_(toOwner.m_82541_().m_82490_(returnSpeed)));
                if (this.clientSideReturnTridentTickCount == 0) {
                    this.m_5496_(SoundEvents.f_12516_, 10.0F, 1.0F);
                }

                ++this.clientSideReturnTridentTickCount;
            }
        }

        super.m_8119_();
    }

    /**
     * True only for a live owner that is either not a ServerPlayer or has m_5833_ false. A null
     * owner returns false.
     */
    private boolean isAcceptibleReturnOwner() {
        Entity entity = this.m_19749_();
        if (entity != null && entity.m_6084_()) {
            return !(entity instanceof ServerPlayer) || !entity.m_5833_();
        } else {
            return false;
        }
    }

    protected ItemStack m_7941_() {
        return this.tridentItem.m_41777_();
    }

    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    @Nullable
    protected EntityHitResult m_6351_(Vec3 pStartVec, Vec3 pEndVec) {
        // Once damage is dealt this returns null, so the projectile passes through entities.
        return this.dealtDamage ? null : super.m_6351_(pStartVec, pEndVec);
    }

    protected void m_5790_(EntityHitResult pResult) {
        Entity entity = pResult.m_82443_();
        // Base damage is 8. Living targets add the stack's m_44833_ bonus for their m_6336_ value.
        float damage = 8.0F;
        if (entity instanceof LivingEntity) {
            LivingEntity livingentity = (LivingEntity)entity;
            damage += EnchantmentHelper.m_44833_(this.tridentItem, livingentity.m_6336_());
        }

        Entity owner = this.m_19749_();
        // With no owner, the projectile itself stands in as the attacker.
        DamageSource damagesource = this.m_269291_().m_269525_(this, owner == null ? this : owner);
        // Set before the damage call, so entity hits end even if the damage call returns false.
        this.dealtDamage = true;
        SoundEvent soundevent = SoundEvents.f_12514_;
        if (entity.m_6469_(damagesource, damage)) {
            // For a target of type f_20566_ the method returns here, which skips the bounce, the
            // lightning and the sound.
            if (entity.m_6095_() == EntityType.f_20566_) {
                return;
            }

            if (entity instanceof LivingEntity livingTarget) {
                if (owner instanceof LivingEntity livingOwner) {
                    EnchantmentHelper.m_44823_(livingTarget, owner);
                    EnchantmentHelper.m_44896_(livingOwner, livingTarget);
                }

                this.m_7761_(livingTarget);
            }
        }

        // Reverses and damps the velocity: X and Z are multiplied by -0.01 and Y by -0.1, so the
        // projectile drops back off the target.
        this.m_20256_(this.m_20184_().m_82542_(-0.01D, -0.1D, -0.01D));
        float volume = 1.0F;
        // Lightning needs a ServerLevel, m_46470_ true, a channeling stack, and m_45527_ true at
        // the hit entity's block. A bolt that spawns changes the sound to f_12521_ at volume 5.
        if (this.m_9236_() instanceof ServerLevel && this.m_9236_().m_46470_() && this.isChanneling()) {
            BlockPos blockpos = entity.m_20183_();
            if (this.m_9236_().m_45527_(blockpos)) {
                LightningBolt lightningbolt = EntityType.f_20465_.m_20615_(this.m_9236_());
                if (lightningbolt != null) {
                    lightningbolt.m_20219_(Vec3.m_82539_(blockpos));
                    // The bolt is credited to the owner only when the owner is a ServerPlayer.
                    lightningbolt.m_20879_(owner instanceof ServerPlayer ? (ServerPlayer)owner : null);
                    this.m_9236_().m_7967_(lightningbolt);
                    soundevent = SoundEvents.f_12521_;
                    volume = 5.0F;
                }
            }
        }

        this.m_5496_(soundevent, volume, 1.0F);
    }

    public boolean isChanneling() {
        return EnchantmentHelper.m_44936_(this.tridentItem);
    }

    protected boolean m_142470_(Player pPlayer) {
        // On top of the superclass rule, a projectile with m_36797_ true can be collected by its
        // owner when the inventory accepts a copy of the stack.
        return super.m_142470_(pPlayer) || this.m_36797_() && this.m_150171_(pPlayer) && pPlayer.m_150109_().m_36054_(this.m_7941_());
    }

    protected SoundEvent m_7239_() {
        return SoundEvents.f_12515_;
    }

    public void m_6123_(Player pEntity) {
        // Only the owner, or any player when there is no owner, reaches the superclass handling.
        if (this.m_150171_(pEntity) || this.m_19749_() == null) {
            super.m_6123_(pEntity);
        }

    }

    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Tag type 10 is a compound. The stack is replaced only when that key is present;
        // otherwise the current stack is kept.
        if (pCompound.m_128425_("Trident", 10)) {
            this.tridentItem = ItemStack.m_41712_(pCompound.m_128469_("Trident"));
        }

        this.dealtDamage = pCompound.m_128471_("DealtDamage");
        this.f_19804_.m_135381_(ID_LOYALTY, (byte)EnchantmentHelper.m_44928_(this.tridentItem));
    }

    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128365_("Trident", this.tridentItem.m_41739_(new CompoundTag()));
        pCompound.m_128379_("DealtDamage", this.dealtDamage);
    }

    public void m_6901_() {
        int loyalty = this.f_19804_.m_135370_(ID_LOYALTY);
        // The superclass m_6901_ is skipped when pickup is ALLOWED and loyalty is positive, so a
        // loyal projectile stays around to return.
        if (this.f_36705_ != Pickup.ALLOWED || loyalty <= 0) {
            super.m_6901_();
        }

    }

    protected float m_6882_() {
        return 0.99F;
    }

    public boolean m_6000_(double pX, double pY, double pZ) {
        return true;
    }
}
