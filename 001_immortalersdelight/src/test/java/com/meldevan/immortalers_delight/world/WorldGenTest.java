/*
 * Places the oxygrape feature and the terrain-checked ruins structure in a prepared test level and
 * checks where each is allowed. The oxygrape test floods a box with f_49990_, lays a y 60 roof of
 * f_50378_ over its lower-x half and sand over the rest, then places once above each. The ruins
 * test decodes the structure from the mod's worldgen data, lays a stone floor whose top is y 63,
 * and asks for a generation stub in four chunks: flat, with a pillar, with water, and with no
 * floor. It then checks that the codec refuses a size of 8.
 */
package com.meldevan.immortalers_delight.world;

import static com.meldevan.immortalers_delight.TestWorld.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.init.ImmortalersDelightFeatures;
import com.meldevan.immortalers_delight.world.structure.TerrainCheckedRuinsStructure;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Data;

class WorldGenTest {
    /**
     * Sets every position m_121940_ gives between the two corners to one state; both tests build
     * their terrain this way before asking for generation.
     */
    private static void fill(ServerLevel level, BlockPos from, BlockPos to, BlockState state) {
        BlockPos.m_121940_(from, to).forEach(pos -> level.m_46597_(pos, state));
    }

    private static BlockState vanilla(String id) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(id)).m_49966_();
    }

    @Test
    void oxygrapeHangsUnderPrismarineInWaterOnly() {
        ServerLevel level = level();
        fill(level, new BlockPos(200, 50, -10), new BlockPos(240, 62, 10), Blocks.f_49990_.m_49966_());
        // Roof over x 200 to 220 at y 60; the first origin at x 210 is above it, while the origin
        // at x 232 in the last assert is above the sand laid next.
        fill(level, new BlockPos(200, 60, -10), new BlockPos(220, 60, 10), Blocks.f_50378_.m_49966_());
        fill(level, new BlockPos(221, 60, -10), new BlockPos(240, 60, 10), vanilla("minecraft:sand"));
        ProbabilityFeatureConfiguration config = new ProbabilityFeatureConfiguration(0.5F);
        var feature = ImmortalersDelightFeatures.OXYGRAPE.get();

        assertTrue(feature.m_142674_(new FeaturePlaceContext<>(level, level.f_46441_, new BlockPos(210, 64, 0), config)));
        long hanging = level.placedBlocks().entrySet().stream().filter(e -> e.getValue().m_60713_(ImmortalersDelightBlocks.OXYGRAPE.get())).count();
        assertTrue(hanging >= 1 && hanging <= 5);
        level.placedBlocks().forEach((pos, state) -> {
            if (state.m_60713_(ImmortalersDelightBlocks.OXYGRAPE.get())) {
                // Each oxygrape must sit below y 60 with the roof block directly above it in its
                // column at y 60.
                assertTrue(pos.m_123342_() < 60 && level.m_8055_(new BlockPos(pos.m_123341_(), 60, pos.m_123343_())).m_60713_(Blocks.f_50378_), "under the roof");
            }
        });
        assertFalse(feature.m_142674_(new FeaturePlaceContext<>(level, level.f_46441_, new BlockPos(232, 64, 0), config)), "not on sand");
    }

    @Test
    void ruinsAreKeptOnlyOnEvenDryGroundAboveTheFloor() {
        ServerLevel level = level();
        JsonObject json = Data.files(new ResourceLocation("immortalers_delight:terrain_checked_ruins"), "worldgen/structure").get(0);
        Structure ruins = TerrainCheckedRuinsStructure.CODEC.decode(json);
        // Stone from y 40 to 63 over x -10 to 60 and z 270 to 310 gives a level floor, top y 63,
        // under every chunk tried at z 300.
        fill(level, new BlockPos(-10, 40, 270), new BlockPos(60, 63, 310), vanilla("minecraft:stone"));

        // context(level, 0, 300) is chunk (0, 18), which spans x 0 to 15 and z 288 to 303 and lies
        // wholly on the flat stone.
        Optional<Structure.GenerationStub> kept = ruins.m_262864_(context(level, 0, 300));
        assertTrue(kept.isPresent(), "even ground");
        assertEquals(-8, kept.get().m_226677_().m_192798_().m_162395_());
        // x 16, z 300 is chunk (1, 18), whose corner block is (16, 288); the pillar there rises
        // five blocks, y 64 to 68, above the floor at 63.
        fill(level, new BlockPos(16, 64, 288), new BlockPos(16, 68, 288), vanilla("minecraft:stone"));
        assertFalse(ruins.m_262864_(context(level, 16, 300)).isPresent(), "a 5 block rise at the start");
        // x 40, z 296 lies in chunk (2, 18), the chunk context(level, 32, 300) names, so the water
        // sits on that chunk's ground.
        level.m_46597_(new BlockPos(40, 64, 296), Blocks.f_49990_.m_49966_());
        assertFalse(ruins.m_262864_(context(level, 32, 300)).isPresent(), "water on the ground");
        // Chunk (31, 31) covers x and z 496 to 511, far outside the stone, so it has no floor.
        assertFalse(ruins.m_262864_(context(level, 500, 500)).isPresent(), "no ground at all");

        // Decoding the same JSON again, now with size 8, must fail with IllegalArgumentException.
        json.addProperty("size", 8);
        assertThrows(IllegalArgumentException.class, () -> TerrainCheckedRuinsStructure.CODEC.decode(json));
    }

    /**
     * Block coordinates become a chunk by shifting right by 4, e.g. 300 >> 4 = 18; each call
     * builds a fresh generator and random state over the same level.
     */
    private static Structure.GenerationContext context(ServerLevel level, int x, int z) {
        return new Structure.GenerationContext(new ChunkGenerator(level), new RandomState(), new ChunkPos(x >> 4, z >> 4), level);
    }
}
