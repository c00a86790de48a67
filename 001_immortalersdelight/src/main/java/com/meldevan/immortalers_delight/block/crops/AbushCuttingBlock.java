/*
 * Defines a thin post that stands on any block whose top face is sturdy and turns into the
 * A_BUSH_LOG block on rare random ticks. It does so only when lava is found in a 9 by 9 area
 * covering its own layer and the layer below. If the support below is removed, it turns into air.
 */
package com.meldevan.immortalers_delight.block.crops;

import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;

public class AbushCuttingBlock extends Block {

    /**
     * The outline is a post 4 by 4 pixels wide and one block tall; the collision box below reaches
     * 24 pixels, one and a half blocks, like a fence.
     */
    private static final VoxelShape POST = Block.m_49796_(6D, 0.0D, 6D, 10D, 16D, 10D);
    private static final VoxelShape COLLISION = Block.m_49796_(6D, 0.0D, 6D, 10D, 24D, 10D);
    /**
     * Horizontal reach of the lava search: offsets from -4 to 4 give a 9 by 9 square.
     */
    private static final int LAVA_RADIUS = 4;

    public AbushCuttingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos blockPos = pos.m_7495_();
        return level.m_8055_(blockPos).m_60783_(level, blockPos, Direction.UP);
    }
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (direction == Direction.DOWN && !state.m_60710_(level, pos)) return Blocks.f_50016_.m_49966_();
        return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return POST;
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return COLLISION;
    }

    @Override
    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Conversion is tried on one random tick in a hundred, and Forge's hook can still override
        // that roll.
        if (ForgeHooks.onCropsGrowPre(level, pos, state, random.m_188503_(100) == 0)) {
            // The box includes both corners, so Y runs from one below the cutting to its own
            // level, which makes 9 * 9 * 2 = 162 positions checked.
            for (BlockPos check : BlockPos.m_121940_(pos.m_7918_(-LAVA_RADIUS, -1, -LAVA_RADIUS), pos.m_7918_(LAVA_RADIUS, 0, LAVA_RADIUS))) {
                // Lava nearby turns the cutting into a log
                if (level.m_46805_(check)) {
                    if (level.m_6425_(check).m_205070_(FluidTags.f_13132_)){
                        // The cutting replaces itself with the log's default state at the first
                        // lava found, and the return ends the scan.
                        level.m_46597_(pos,ImmortalersDelightBlocks.A_BUSH_LOG.get().m_49966_());
                        return;
                    }
                }
            }
        }
    }
}
