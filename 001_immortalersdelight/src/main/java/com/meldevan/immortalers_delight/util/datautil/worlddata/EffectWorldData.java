package com.meldevan.immortalers_delight.util.datautil.worlddata;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.util.INBTSerializable;

/**
 * Level data that holds one effect storage and is saved as that storage's NBT.
 */
public class EffectWorldData<T extends INBTSerializable<CompoundTag>> extends SavedData {
    private final T customData;

    protected EffectWorldData(T customData) {
        this.customData = customData;
    }

    public T getCustomData() {
        return customData;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        return customData.serializeNBT();
    }

    /**
     * The level's data of this name, read from its save the first time.
     */
    protected static <D extends EffectWorldData<?>> D get(ServerLevel level, Supplier<D> create, String name) {
        return level.m_8895_().m_164861_(tag -> {
            D data = create.get();
            data.getCustomData().deserializeNBT(tag);
            return data;
        }, create, name);
    }
}
