/*
 * Binds the magical reverse storage to the level's saved data under its own name; get reads it
 * from the level's save only the first time.
 */
package com.meldevan.immortalers_delight.util.datautil.worlddata;

import com.meldevan.immortalers_delight.util.datautil.datastorage.MagicalReverseDataStorage;

import net.minecraft.server.level.ServerLevel;

public class MagicalReverseWorldData extends EffectWorldData<MagicalReverseDataStorage> {
    /**
     * Private, so get is the only way to make one, passing this constructor as the factory for
     * both a new and a loaded copy.
     */
    private MagicalReverseWorldData() {
        super(new MagicalReverseDataStorage());
    }

    public static MagicalReverseWorldData get(ServerLevel level) {
        return get(level, MagicalReverseWorldData::new, "immortalers_delight_magical_reverse");
    }
}
