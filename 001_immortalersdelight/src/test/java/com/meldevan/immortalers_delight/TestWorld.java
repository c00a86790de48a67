package com.meldevan.immortalers_delight;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import standin.Host;

/** The game as the tests play it: the mods loaded once and a running server, with new entities for each test. */
public final class TestWorld {
    public static final Host HOST = Host.get();

    private TestWorld() {
    }

    public static ServerLevel level() {
        if (HOST.server == null) {
            HOST.startServer();
        }
        return HOST.server.m_129783_();
    }

    /** Power battle mode is the hard difficulty; off, the game is in normal difficulty. */
    public static void powerMode(boolean on) {
        level().difficulty = on ? Difficulty.HARD : Difficulty.NORMAL;
    }

    public static <T extends LivingEntity> T spawn(EntityType<T> type) {
        T entity = type.m_20615_(level());
        level().m_7967_(entity);
        return entity;
    }

    public static ServerPlayer spawnPlayer() {
        ServerPlayer player = new ServerPlayer(level());
        level().m_7967_(player);
        return player;
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            HOST.server.tickServer();
        }
    }
}
