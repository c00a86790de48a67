package com.meldevan.immortalers_delight.util.task;

import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod's clock: milliseconds of game time, 50 for each server tick since the game started. Each
 * tick it also runs the scheduled tasks that are due.
 */
@Mod.EventBusSubscriber
public class TimekeepingTask {
    private static long immortalTickTime;

    public static long getImmortalTickTime() {
        return immortalTickTime;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            immortalTickTime += 50;
            ScheduledExecuteTask.runDue(immortalTickTime);
        }
    }
}
