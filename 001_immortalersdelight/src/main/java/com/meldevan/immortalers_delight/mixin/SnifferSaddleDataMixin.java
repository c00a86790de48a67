/*
 * Adds to every Sniffer three boolean synced entries (has saddle, upgraded, three seats) and gives
 * SnifferAnimations.HAPPY_TICKS its default, all at the end of defineSynchedData so they follow
 * the sniffer's own entries. The getters hand out the static accessors, which all sniffers share,
 * so SnifferSaddleItem and others can read and write these entries through ISnifferSaddleData.
 * Each sniffer also owns one SnifferSaddleStorage, which SnifferSaddleMenuMessage opens.
 */
package com.meldevan.immortalers_delight.mixin;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;
import com.meldevan.immortalers_delight.api.SnifferAnimations;
import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives every sniffer its saddle flags and happy ticks as synced data, and its saddle storage.
 */
@Mixin(Sniffer.class)
public abstract class SnifferSaddleDataMixin extends Animal implements ISnifferSaddleData {
    @Unique
    private static final EntityDataAccessor<Boolean> immortalersDelight$HAS_SADDLE = SynchedEntityData.m_135353_(Sniffer.class, EntityDataSerializers.f_135035_);
    @Unique
    private static final EntityDataAccessor<Boolean> immortalersDelight$SADDLE_UPGRADED = SynchedEntityData.m_135353_(Sniffer.class, EntityDataSerializers.f_135035_);
    @Unique
    private static final EntityDataAccessor<Boolean> immortalersDelight$THREE_SEAT_SADDLE = SynchedEntityData.m_135353_(Sniffer.class, EntityDataSerializers.f_135035_);
    @Unique
    private final SnifferSaddleStorage immortalersDelight$saddleStorage = new SnifferSaddleStorage((Sniffer) (Object) this);

    protected SnifferSaddleDataMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void immortalersDelight$defineSaddleData(CallbackInfo ci) {
        // Every flag starts false and happy ticks start at 0 on each new sniffer;
        // SnifferSaddleItem.hasSaddle reads the first of these entries.
        this.f_19804_.m_135372_(immortalersDelight$HAS_SADDLE, false);
        this.f_19804_.m_135372_(immortalersDelight$SADDLE_UPGRADED, false);
        this.f_19804_.m_135372_(immortalersDelight$THREE_SEAT_SADDLE, false);
        this.f_19804_.m_135372_(SnifferAnimations.HAPPY_TICKS, 0);
    }

    @Override
    public EntityDataAccessor<Boolean> immortalersDelight$getHasSaddleAccessor() {
        return immortalersDelight$HAS_SADDLE;
    }

    @Override
    public EntityDataAccessor<Boolean> immortalersDelight$getSaddleUpgradedAccessor() {
        // Nothing in this class sets the upgraded or three-seat entries; they stay false until
        // code using these accessors writes them.
        return immortalersDelight$SADDLE_UPGRADED;
    }

    @Override
    public EntityDataAccessor<Boolean> immortalersDelight$getThreeSeatSaddleAccessor() {
        return immortalersDelight$THREE_SEAT_SADDLE;
    }

    @Override
    public SnifferSaddleStorage immortalersDelight$getSaddleStorage() {
        return this.immortalersDelight$saddleStorage;
    }
}
