/*
 * Plays the mod's crops on the test server. Soil blocks are set by hand, planting and harvesting
 * go through the player's right-click, and growth comes from calling the block state's random tick
 * directly many times. Each test works in its own spot near x 100 so the crops never touch. Two
 * tests switch right_click_harvest off, so it is switched back on after every test.
 */
package com.meldevan.immortalers_delight.block.crops;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CropBlocksTest {
    private static Block vanilla(String id) {
        // Looks a block up in the registry by its full id, for the vanilla blocks the tests need
        // by name.
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id));
    }

    /** The player right-clicks the top of the block with the stack in hand. */
    private static InteractionResult useOn(ServerPlayer player, ItemLike item, BlockPos pos) {
        // A null item empties the hand, which is how the harvest checks click with nothing held.
        player.m_21008_(InteractionHand.MAIN_HAND, item == null ? ItemStack.f_41583_ : new ItemStack(item));
        // The hit lands on the centre of the block's top face, as a real click on its upper side
        // would.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), Direction.UP, pos, false);
        return player.f_8941_.m_7179_(player, player.m_9236_(), player.m_21205_(), InteractionHand.MAIN_HAND, hit);
    }

    /**
     * Runs the random tick of whatever state is at the position, re-reading it each round because
     * a tick can swap the block; with zero times it only returns the current state.
     */
    private static BlockState randomTicks(ServerLevel level, BlockPos pos, int times) {
        for (int i = 0; i < times; i++) {
            level.m_8055_(pos).m_222972_(level, pos, level.f_46441_);
        }
        return level.m_8055_(pos);
    }

    private static List<ItemStack> dropsAround(ServerLevel level, BlockPos pos) {
        // Gathers the stacks of item entities inside the one-block box at the position, so a
        // harvest's drops are counted where the crop stood.
        return level.m_6443_(ItemEntity.class, new AABB(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1), e -> true)
                .stream().map(ItemEntity::m_32055_).toList();
    }

    @AfterEach
    void harvestOn() {
        // The setting lives on the shared host, so a test that fails while harvest is off would
        // otherwise leave it off for the next test.
        HOST.setConfig("right_click_harvest", "true");
    }

    @Test
    void abushCuttingTurnsToLogOnlyWithLavaInRange() {
        ServerLevel level = level();
        BlockPos near = new BlockPos(100, 64, 0);
        BlockPos far = new BlockPos(120, 64, 0);
        for (BlockPos pos : List.of(near, far)) {
            level.m_46597_(pos.m_7495_(), vanilla("minecraft:stone").m_49966_());
            level.m_46597_(pos, ImmortalersDelightBlocks.ABUSH_CUTTING.get().m_49966_());
        }
        // The near lava is 4 blocks off on x and z and one down; the far lava is 5 blocks off on x
        // at the same height. With 3000 ticks each, only the distance to the lava separates the
        // two results.
        level.m_46597_(near.m_7918_(4, -1, 4), vanilla("minecraft:lava").m_49966_());
        level.m_46597_(far.m_7918_(5, 0, 0), vanilla("minecraft:lava").m_49966_());
        assertTrue(randomTicks(level, near, 3000).m_60713_(ImmortalersDelightBlocks.A_BUSH_LOG.get()));
        assertTrue(randomTicks(level, far, 3000).m_60713_(ImmortalersDelightBlocks.ABUSH_CUTTING.get()), "lava 5 blocks away is out of range");
    }

    @Test
    void abushIsPlacedOnlyOnNetherrackOrMagmaAndGrowsByTicksAndBonemeal() {
        ServerLevel level = level();
        ServerPlayer player = spawnPlayer();
        BlockPos netherrack = new BlockPos(100, 64, 10);
        BlockPos magma = new BlockPos(102, 64, 10);
        BlockPos dirt = new BlockPos(104, 64, 10);
        level.m_46597_(netherrack, vanilla("minecraft:netherrack").m_49966_());
        level.m_46597_(magma, Blocks.f_50450_.m_49966_());
        // Lava above the magma means the bush is placed into lava, so the test can check that it
        // keeps the fluid.
        level.m_46597_(magma.m_7494_(), vanilla("minecraft:lava").m_49966_());
        level.m_46597_(dirt, vanilla("minecraft:dirt").m_49966_());
        Block abush = ImmortalersDelightBlocks.ABUSH.get();

        // On dirt the placement answers FAIL and the space above stays empty.
        assertEquals(InteractionResult.FAIL, useOn(player, abush(), dirt));
        assertTrue(level.m_46859_(dirt.m_7494_()), "not on dirt");

        useOn(player, abush(), netherrack);
        // Zero ticks only reads the placed state, which must be the bush's default state.
        assertEquals(abush.m_49966_(), randomTicks(level, netherrack.m_7494_(), 0));
        // 200 random ticks bring the netherrack bush to stage 3, the same stage the bonemeal loop
        // below ends on.
        assertEquals(3, randomTicks(level, netherrack.m_7494_(), 200).m_61143_(AbushBlock.STAGE));

        useOn(player, abush(), magma);
        BlockState inLava = level.m_8055_(magma.m_7494_());
        assertTrue(inLava.m_61143_(AbushBlock.LAVALOGGED), "placed in lava, it keeps the lava");
        assertTrue(inLava.m_60819_().m_76152_() == net.minecraft.world.level.material.Fluids.f_76195_);
        // Each use of the item in the loop answers CONSUME and raises the stage by exactly one,
        // giving 1, then 2, then 3; a fourth use at stage 3 answers PASS.
        for (int stage = 1; stage <= 3; stage++) {
            assertEquals(InteractionResult.CONSUME, useOn(player, Items.f_42499_, magma.m_7494_()));
            assertEquals(stage, level.m_8055_(magma.m_7494_()).m_61143_(AbushBlock.STAGE));
        }
        assertEquals(InteractionResult.PASS, useOn(player, Items.f_42499_, magma.m_7494_()), "a grown bush takes no bonemeal");
    }

    private static ItemLike abush() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("immortalers_delight:abush"));
    }

    @Test
    void obsidianWalnutGrowsInLightAndIsReapedWhenTheConfigAllows() {
        ServerLevel overworld = level();
        // Keeps the last level the server lists; the assertion below treats it as the nether,
        // where the same crop must not grow.
        ServerLevel nether = null;
        for (ServerLevel each : HOST.server.m_129785_()) {
            nether = each;
        }
        ServerPlayer player = spawnPlayer();
        BlockPos soil = new BlockPos(100, 64, 20);
        overworld.m_46597_(soil, vanilla("minecraft:netherrack").m_49966_());
        nether.m_46597_(soil, vanilla("minecraft:netherrack").m_49966_());
        useOn(player, ImmortalersDelightItems.OBSIDIAN_WALNUT.get(), soil);
        BlockPos crop = soil.m_7494_();
        // Copies the planted crop's state to the same spot in the other level, so both start from
        // the same state.
        nether.m_46597_(crop, overworld.m_8055_(crop));
        // 1000 random ticks take the overworld crop to age 5, while the copy in the other level
        // stays at 0.
        assertEquals(5, randomTicks(overworld, crop, 1000).m_61143_(ObsidianWalnutCropBlock.f_52244_));
        assertEquals(0, randomTicks(nether, crop, 1000).m_61143_(ObsidianWalnutCropBlock.f_52244_), "no light in the nether");

        HOST.setConfig("right_click_harvest", "false");
        // With harvest off, an empty-hand click answers PASS and the grown crop keeps age 5.
        assertEquals(InteractionResult.PASS, useOn(player, null, crop));
        assertEquals(5, overworld.m_8055_(crop).m_61143_(ObsidianWalnutCropBlock.f_52244_));

        HOST.setConfig("right_click_harvest", "true");
        // With harvest on, the same click answers SUCCESS, sets the crop back to age 0 and leaves
        // drops whose counts add up to 3.
        assertEquals(InteractionResult.SUCCESS, useOn(player, null, crop));
        assertEquals(0, overworld.m_8055_(crop).m_61143_(ObsidianWalnutCropBlock.f_52244_), "reaped, it starts again");
        assertEquals(3, dropsAround(overworld, crop).stream().mapToInt(ItemStack::m_41613_).sum());
    }

    @Test
    void leisambooGrowsToTeaIsReapedAndBreaksWithoutSupport() {
        ServerLevel level = level();
        ServerPlayer player = spawnPlayer();
        BlockPos soil = new BlockPos(100, 64, 30);
        level.m_46597_(soil, vanilla("minecraft:dirt").m_49966_());
        useOn(player, ForgeRegistries.ITEMS.getValue(new ResourceLocation("immortalers_delight:leisamboo_stalk")), soil);
        BlockPos base = soil.m_7494_();
        BlockPos top = base.m_7494_();
        // The base gets 100 ticks, which put a second stalk above it; the top stalk turns to tea
        // within another 100 ticks, and nothing ever grows above it.
        randomTicks(level, base, 100);
        assertFalse(level.m_8055_(base).m_61143_(LeisambooStalkBlock.IS_LEAVES));
        assertTrue(randomTicks(level, top, 100).m_61143_(LeisambooStalkBlock.IS_TEA));
        assertTrue(level.m_46859_(top.m_7494_()), "two stalks at most");

        HOST.setConfig("right_click_harvest", "false");
        // With harvest off, the click leaves the tea stalk as it is; with harvest on, it clears
        // the stalk and leaves 3 items.
        useOn(player, null, top);
        assertTrue(level.m_8055_(top).m_61143_(LeisambooStalkBlock.IS_TEA));
        HOST.setConfig("right_click_harvest", "true");
        assertEquals(InteractionResult.SUCCESS, useOn(player, null, top));
        assertTrue(level.m_46859_(top));
        assertEquals(3, dropsAround(level, top).stream().mapToInt(ItemStack::m_41613_).sum());

        // Removing the soil leaves the base without support; it is gone after one tick, not at
        // once.
        level.m_46597_(soil, Blocks.f_50016_.m_49966_());
        tick(1);
        assertTrue(level.m_46859_(base), "an unsupported stalk breaks a tick later");
    }
}
