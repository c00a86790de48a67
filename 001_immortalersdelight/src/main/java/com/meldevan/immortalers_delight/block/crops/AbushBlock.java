/*
 * Defines a lava-loggable bush with four growth stages that can stand only on a netherrack-tagged
 * block or one other specific block. STAGE climbs from 0 to 3 in one of two ways: random ticks,
 * with a one-in-six chance passed through Forge's crop-growth hook, or one step for each bone meal
 * use. Stage 3 is final, so random ticking stops there and bone meal is refused. Placement sets
 * LAVALOGGED from the fluid already at the spot, and that flag decides whether the block reports
 * lava as its fluid. The bush has an offset outline but no collision, so entities pass through it.
 */
package com.meldevan.immortalers_delight.block.crops;

import com.meldevan.immortalers_delight.block.SimpleLavaloggedBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.common.Tags;

public class AbushBlock extends Block implements SimpleLavaloggedBlock, BonemealableBlock {

    /**
     * Outline box in pixel units out of 16: 12 pixels wide, 13 tall, centred on the block.
     */
    private static final VoxelShape GRASS_SHAPE = Block.m_49796_(2, 0, 2, 14, 13, 14);
    public static final BooleanProperty LAVALOGGED = SimpleLavaloggedBlock.LAVALOGGED;
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 3);

    public AbushBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // The default state is the youngest stage and not lavalogged; placement then overwrites
        // LAVALOGGED.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(STAGE, 0).m_61124_(LAVALOGGED, false));
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        // The block's per-position random offset is added so the outline follows the shifted
        // model.
        Vec3 vec3 = pState.m_60824_(pLevel, pPos);
        return GRASS_SHAPE.m_83216_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Empty collision shape, so the bush is never solid.
        return Shapes.m_83040_();
    }

    public boolean m_6724_(BlockState pState) {
        // Fully grown bushes stop getting random ticks, and the stage check in the tick below
        // repeats that rule.
        return pState.m_61143_(STAGE) < 3;
    }
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int stage = pState.m_61143_(STAGE);
        // onCropsGrowPre lets other mods force or deny growth; without them, growth happens only
        // when nextInt(6) rolls 0, a one-in-six chance.
        if (stage < 3 && ForgeHooks.onCropsGrowPre(pLevel, pPos, pState, pRandom.m_188503_(6) == 0)) {
            pLevel.m_7731_(pPos, pState.m_61124_(STAGE, stage + 1), 3);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(STAGE, LAVALOGGED);
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // Only lava, source or flowing, at the target position sets the flag; water leaves it
        // false.
        boolean lavalogged = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76195_;
        return this.m_49966_().m_61124_(LAVALOGGED, lavalogged);
    }

    public FluidState m_5888_(BlockState pState) {
        // While lavalogged, reports a still lava source so the lava stays inside the block.
        return (pState.m_61143_(LAVALOGGED)) ? Fluids.f_76195_.m_76068_(false) : super.m_5888_(pState);
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockPos blockpos = pPos.m_7495_();
        return mayPlaceOn(pLevel.m_8055_(blockpos));
    }
    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change below can remove support, so other directions skip the survival check; an
        // unsupported bush is replaced by air.
        if (direction == Direction.DOWN) {
            if (!state.m_60710_(level, pos)) return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
    }

    protected boolean mayPlaceOn(BlockState pState) {
        return pState.m_204336_(Tags.Blocks.NETHERRACK) || pState.m_60713_(Blocks.f_50450_);
    }

    @Override
    public boolean canSustainPlant(BlockState state, BlockGetter world, BlockPos pos, Direction facing, IPlantable plantable) {
        // Returns false unless the given soil state passes mayPlaceOn, and otherwise defers to
        // Forge's default rule.
        return mayPlaceOn(state) ? super.canSustainPlant(state, world, pos, facing, plantable) : false;
    }

    @Override
    public boolean m_7370_(LevelReader levelReader, BlockPos blockPos, BlockState blockState, boolean b) {
        // Bone meal applies only below stage 3, so the increment in the bone meal step never
        // leaves the property's 0 to 3 range.
        return blockState.m_61143_(STAGE) < 3;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        // Every bone meal use that passes the check above succeeds.
        return true;
    }

    @Override
    public void m_214148_(ServerLevel serverLevel, RandomSource randomSource, BlockPos blockPos, BlockState blockState) {
        int stage = blockState.m_61143_(STAGE);
        // Exactly one stage per use, for example stage 2 becomes 3; flag 3 notifies neighbours and
        // sends the change to clients.
        serverLevel.m_7731_(blockPos, blockState.m_61124_(STAGE, stage + 1), 3);
    }
}
