/*
 * Holds the UUID-to-EffectData map for the inebriated effect and converts it to and from NBT.
 * Saving writes two parallel lists into one compound tag: UUID strings under
 * INEBRIATED_INFO_NAME+"uuids" and EffectData tags under INEBRIATED_INFO_NAME+"effectDataList".
 * Loading pairs the two lists by index to rebuild a HashMap. The static helpers take the key
 * prefix as a parameter and do not touch instance state.
 */
package com.meldevan.immortalers_delight.util.datautil.datastorage;

import com.meldevan.immortalers_delight.util.datautil.EffectData;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraftforge.common.util.INBTSerializable;

public class InebriatedDataStorage implements INBTSerializable<CompoundTag> {

    /**
     * Serves as the prefix for both list keys and is also passed to EffectData, so data saved
     * under one value is not found under keys built from a different value.
     */
    private static final String INEBRIATED_INFO_NAME = "immortalers_delightinebriated_info";
    /**
     * Stays null until the setter or deserializeNBT assigns it, and serializeNBT iterates it, so
     * it must be set before saving.
     */
    private Map<UUID, EffectData> entitiesHasInebriatedEffect;
    public Map<UUID, EffectData> getEntitiesHasInebriatedEffect() {
        return entitiesHasInebriatedEffect;
    }

    public void setEntitiesHasInebriatedEffect(Map<UUID, EffectData> entitiesHasInebriatedEffect) {
        this.entitiesHasInebriatedEffect = entitiesHasInebriatedEffect;
    }


    @Override
    public CompoundTag serializeNBT() {
        CompoundTag nbt = new CompoundTag();
        // 保存数据

        saveEffectMapToCompoundTag(entitiesHasInebriatedEffect, nbt, INEBRIATED_INFO_NAME);

        return nbt;
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // 加载数据

        entitiesHasInebriatedEffect = loadEffectMapFromCompoundTag(nbt, INEBRIATED_INFO_NAME);

    }

    /**
     * Writes the entries in the map's iteration order, and index alone links each UUID to its
     * data. For example, {A→d1, B→d2} becomes uuids [A, B] and effectDataList [d1, d2]. An empty
     * map writes two empty lists. The method returns the same compoundTag it was given.
     */
    public static CompoundTag saveEffectMapToCompoundTag(Map<UUID, EffectData> map, CompoundTag compoundTag, String effectID) {
        ListTag uuidList = new ListTag();
        ListTag effectDataList = new ListTag();

        for (Map.Entry<UUID, EffectData> entry : map.entrySet()) {
            UUID uuid = entry.getKey();
            EffectData effectData = entry.getValue();

            uuidList.add(StringTag.m_129297_(uuid.toString()));
            effectDataList.add(effectData.saveToNBT(effectID));
        }

        compoundTag.m_128365_(effectID + "uuids", uuidList);
        compoundTag.m_128365_(effectID + "effectDataList", effectDataList);

        return compoundTag;
    }

    public static Map<UUID, EffectData> loadEffectMapFromCompoundTag(CompoundTag compoundTag, String effectID) {
        Map<UUID, EffectData> map = new HashMap<>();

        ListTag uuidList = compoundTag.m_128437_(effectID + "uuids", 8); // 8 means StringTag
        ListTag effectDataList = compoundTag.m_128437_(effectID + "effectDataList", 10); // 10 means CompoundTag

        // A length mismatch skips every entry, so 2 UUIDs with 3 data tags gives an empty map, not
        // a partial one.
        if (uuidList.size() == effectDataList.size()) {
            for (int i = 0; i < uuidList.size(); i++) {
                // UUID.fromString throws IllegalArgumentException on a malformed string, which
                // aborts the whole load. A repeated UUID lets the later index overwrite the
                // earlier one in the map.
                UUID uuid = UUID.fromString(uuidList.m_128778_(i));
                CompoundTag effectDataTag = effectDataList.m_128728_(i);
                EffectData effectData = EffectData.loadFromNBT(effectDataTag, effectID);

                map.put(uuid, effectData);
            }
        }
        return map;
    }

}
