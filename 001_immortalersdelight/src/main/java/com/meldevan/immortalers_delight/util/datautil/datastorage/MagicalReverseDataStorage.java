/*
 * Keeps the EffectData of the magical reverse effect for each entity UUID, and turns that map into
 * NBT and back through GasPoisonDataStorage's static map helpers under this class's own key.
 */
package com.meldevan.immortalers_delight.util.datautil.datastorage;

import com.meldevan.immortalers_delight.util.datautil.EffectData;

import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Level data for the magical reverse map, in the same two-list NBT layout as the other storages.
 */
public class MagicalReverseDataStorage implements INBTSerializable<CompoundTag> {
    /**
     * Saving and loading both use this key, so changing its value leaves data saved earlier under
     * the old key.
     */
    private static final String MAGICAL_REVERSE_INFO_NAME = "immortalers_delightmagical_reverse_info";
    private Map<UUID, EffectData> entitiesHasMagicalReverseEffect;

    /**
     * Returns the live map, not a copy, so changes made by callers reach the next save.
     */
    public Map<UUID, EffectData> getEntitiesHasMagicalReverseEffect() {
        return entitiesHasMagicalReverseEffect;
    }

    public void setEntitiesHasMagicalReverseEffect(Map<UUID, EffectData> entitiesHasMagicalReverseEffect) {
        this.entitiesHasMagicalReverseEffect = entitiesHasMagicalReverseEffect;
    }

    @Override
    public CompoundTag serializeNBT() {
        return GasPoisonDataStorage.saveEffectMapToCompoundTag(entitiesHasMagicalReverseEffect, new CompoundTag(), MAGICAL_REVERSE_INFO_NAME);
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // Replaces the whole map, so a map obtained earlier from the getter is no longer the one
        // saved.
        entitiesHasMagicalReverseEffect = GasPoisonDataStorage.loadEffectMapFromCompoundTag(nbt, MAGICAL_REVERSE_INFO_NAME);
    }
}
