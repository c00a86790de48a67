package com.meldevan.immortalers_delight;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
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

    /** Puts a stack of the item in the player's main hand. */
    public static ItemStack give(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item);
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** Right-clicks with the held item; an item then in use is held for up to the given ticks, then released. */
    public static InteractionResult use(ServerPlayer player, int hold) {
        InteractionResult result = player.f_8941_.m_6261_(player, level(), player.m_21205_(), InteractionHand.MAIN_HAND);
        for (int t = 0; t < hold && player.m_6117_(); t++) {
            tick(1);
        }
        player.m_21253_();
        return result;
    }

    /** Right-clicks a face of the block at the position with the held item. */
    public static InteractionResult useOn(ServerPlayer player, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82539_(pos), face, pos, false);
        return player.f_8941_.m_7179_(player, level(), player.m_21205_(), InteractionHand.MAIN_HAND, hit);
    }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            HOST.tick();
        }
    }
}
