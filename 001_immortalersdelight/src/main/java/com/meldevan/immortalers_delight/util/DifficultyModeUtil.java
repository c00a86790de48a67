package com.meldevan.immortalers_delight.util;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraftforge.server.ServerLifecycleHooks;

public class DifficultyModeUtil {
    /**
     * Power battle mode is the hard difficulty of the running server; without a server it is off.
     */
    public static boolean isPowerBattleMode() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server != null && server.m_129783_().m_46791_() == Difficulty.HARD;
    }
}
