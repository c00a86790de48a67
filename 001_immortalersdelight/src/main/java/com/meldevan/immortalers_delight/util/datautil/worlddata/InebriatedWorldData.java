/*
 * Binds the inebriated storage to the level's saved data under its own name; get reads it from the
 * level's save only the first time.
 */
package com.meldevan.immortalers_delight.util.datautil.worlddata;

import com.meldevan.immortalers_delight.util.datautil.datastorage.InebriatedDataStorage;

import net.minecraft.server.level.ServerLevel;

public class InebriatedWorldData extends EffectWorldData<InebriatedDataStorage> {
    /**
     * Private, so get is the only way to make one, passing this constructor as the factory for
     * both a new and a loaded copy.
     */
    private InebriatedWorldData() {
        super(new InebriatedDataStorage());
    }

    public static InebriatedWorldData get(ServerLevel level) {
        return get(level, InebriatedWorldData::new, "immortalers_delight_inebriated");
    }
}
