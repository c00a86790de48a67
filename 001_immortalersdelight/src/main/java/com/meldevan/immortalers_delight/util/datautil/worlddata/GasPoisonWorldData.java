/*
 * Binds the gas poison storage to the level's saved data under its own name; get reads it from the
 * level's save only the first time.
 */
package com.meldevan.immortalers_delight.util.datautil.worlddata;

import com.meldevan.immortalers_delight.util.datautil.datastorage.GasPoisonDataStorage;

import net.minecraft.server.level.ServerLevel;

public class GasPoisonWorldData extends EffectWorldData<GasPoisonDataStorage> {
    /**
     * Private, so get is the only way to make one, passing this constructor as the factory for
     * both a new and a loaded copy.
     */
    private GasPoisonWorldData() {
        super(new GasPoisonDataStorage());
    }

    public static GasPoisonWorldData get(ServerLevel level) {
        return get(level, GasPoisonWorldData::new, "immortalers_delight_gas_poison");
    }
}
