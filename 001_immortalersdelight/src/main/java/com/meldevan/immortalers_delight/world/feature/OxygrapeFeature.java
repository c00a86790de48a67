/*
 * Places a short run of the OXYGRAPE block's default state near the feature origin. It shifts the
 * origin by a random X/Z offset and moves it to the OCEAN_FLOOR heightmap height. It then tests
 * the block there and the block beneath it against fixed block constants. If both tests pass, it
 * sets the block at up to a random number of positions reached through pos.m_6625_(1 + k). The
 * result is true only if at least one block was set.
 */
package com.meldevan.immortalers_delight.world.feature;

import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;

public class OxygrapeFeature extends Feature<ProbabilityFeatureConfiguration> {

    public OxygrapeFeature() {
        super(ProbabilityFeatureConfiguration.f_67858_);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<ProbabilityFeatureConfiguration> context) {
        boolean placed = false;
        RandomSource random = context.m_225041_();
        WorldGenLevel worldgenlevel = context.m_159774_();
        BlockPos pos = context.m_159777_();
        // Subtracting a second draw makes the offset symmetric around the origin (5 - 2 = 3, 2 - 5
        // = -3), and equal draws leave the axis unchanged.
        int offsetX = random.m_188503_(8) - random.m_188503_(8);
        int offsetZ = random.m_188503_(8) - random.m_188503_(8);
        int floorY = worldgenlevel.m_6924_(Heightmap.Types.OCEAN_FLOOR, pos.m_123341_() + offsetX, pos.m_123343_() + offsetZ);
        // The same offsets are reused here so that the block position matches the column whose
        // heightmap value was just read.
        pos = new BlockPos(pos.m_123341_() + offsetX, floorY, pos.m_123343_() + offsetZ);
        BlockState oxygrapeBlock = ImmortalersDelightBlocks.OXYGRAPE.get().m_49966_();

        // Both tests must pass: the block at pos, and the block below it matching either of two
        // constants. Otherwise nothing is placed and the method returns false.
        if (worldgenlevel.m_8055_(pos).m_60713_(Blocks.f_49990_)
                && (worldgenlevel.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50377_) || worldgenlevel.m_8055_(pos.m_7495_()).m_60713_(Blocks.f_50378_))) {
            int length = context.m_225041_().m_216339_(1, 5);

            // Because k starts at 1, the first target is pos.m_6625_(2). The break stops at the
            // first position that fails the test, so with length 3 and a failing m_6625_(3), only
            // m_6625_(2) is set.
            for (int k = 1; k <= length; k++) {
                if (worldgenlevel.m_8055_(pos.m_6625_(1 + k)).m_60713_(Blocks.f_49990_)) {
                    placed = true;
                    worldgenlevel.m_7731_(pos.m_6625_(1 + k), oxygrapeBlock, 2);
                } else {
                    break;
                }
            }
        }
        return placed;
    }
}
