package com.meldevan.immortalers_delight.entities.living;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * A soul infuser's target mark; while it has a beam target, its renderer draws a beam from it to
 * that block. The target is synced to the client and kept with the saved entity.
 */
public class SoulInfuserTargetEntity extends Entity {
    private static final EntityDataAccessor<Optional<BlockPos>> DATA_BEAM_TARGET = SynchedEntityData.m_135353_(SoulInfuserTargetEntity.class, EntityDataSerializers.f_135039_);

    public SoulInfuserTargetEntity(EntityType<? extends SoulInfuserTargetEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_BEAM_TARGET, Optional.empty());
    }

    public BlockPos getBeamTarget() {
        return this.f_19804_.m_135370_(DATA_BEAM_TARGET).orElse(null);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("BeamTarget")) {
            this.f_19804_.m_135381_(DATA_BEAM_TARGET, Optional.of(NbtUtils.m_129239_(tag.m_128469_("BeamTarget"))));
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        if (getBeamTarget() != null) {
            tag.m_128365_("BeamTarget", NbtUtils.m_129224_(getBeamTarget()));
        }
    }
}
