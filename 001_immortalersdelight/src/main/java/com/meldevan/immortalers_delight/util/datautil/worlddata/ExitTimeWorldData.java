package com.meldevan.immortalers_delight.util.datautil.worlddata;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The mod's clock at the level's last save, so saved effect times can be shifted to the clock of the
 * next session.
 */
public class ExitTimeWorldData extends SavedData {
    private long exitTime;

    public static ExitTimeWorldData get(ServerLevel level) {
        return level.m_8895_().m_164861_(tag -> {
            ExitTimeWorldData data = new ExitTimeWorldData();
            data.exitTime = tag.m_128454_("exitTime");
            return data;
        }, ExitTimeWorldData::new, "immortalers_delight_exit_time");
    }

    public long getExitTime() {
        return exitTime;
    }

    public void setExitTime(long exitTime) {
        this.exitTime = exitTime;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128356_("exitTime", exitTime);
        return tag;
    }
}
