package com.meldevan.immortalers_delight.util.datautil.datasaveloadhelper;

import com.meldevan.immortalers_delight.util.datautil.worlddata.ExitTimeWorldData;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Saves the mod's clock with each level save, beside the effect maps that the other helpers hand
 * over at the same save.
 */
@Mod.EventBusSubscriber
public class ExitTimeSaveLoadHelper {
    /**
     * 0 for a level that was never saved, and for any level that is not a ServerLevel.
     */
    public static long loadExitTime(Level someLevel) {
        if (someLevel instanceof ServerLevel level) {
            return ExitTimeWorldData.get(level).getExitTime();
        }
        return 0;
    }

    @SubscribeEvent
    public static void onWorldSave(LevelEvent.Save event) {
        if (event.getLevel() instanceof ServerLevel serverLevel) {
            ExitTimeWorldData worldData = ExitTimeWorldData.get(serverLevel);
            worldData.setExitTime(TimekeepingTask.getImmortalTickTime());
            worldData.m_77762_();
        }
    }
}
