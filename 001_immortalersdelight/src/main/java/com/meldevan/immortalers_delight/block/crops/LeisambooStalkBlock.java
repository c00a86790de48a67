/*
 * Defines a waterloggable stalk plant that grows at most two blocks tall. A lone bottom stalk
 * places a new leafy stalk above itself; a second stalk instead gains IS_TEA, which widens its
 * outline and, when right-click harvest is enabled in Config, lets a player pick it. Height is
 * found by counting identical blocks straight below. Random ticks, with a one-in-three chance
 * through Forge's hook, and bone meal both make the actual change through growBamboo. On every
 * neighbour update a stalk that can no longer stand schedules a tick one game tick later, and that
 * tick breaks it with drops.
 */
package com.meldevan.immortalers_delight.block.crops;

import com.meldevan.immortalers_delight.Config;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.IPlantable;

public class LeisambooStalkBlock extends Block implements IPlantable, SimpleWaterloggedBlock, BonemealableBlock {
    /**
     * Marks the topmost stalk; a stalk loses it once a new stalk is placed on it.
     */
    public static final BooleanProperty IS_LEAVES = BooleanProperty.m_61465_("is_leaves");
    /**
     * Set on a second-level stalk when it matures; it picks the wider outline and enables
     * harvesting.
     */
    public static final BooleanProperty IS_TEA = BooleanProperty.m_61465_("is_tea");
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
    public static final VoxelShape[] BOX;
    static {
        // Index 0 is the thin stalk, 4 pixels wide; index 1 is the wider mature one, 6 pixels
        // wide; IS_TEA chooses between them.
        BOX = new VoxelShape[2];
        BOX[0] = Block.m_49796_(6D, 0.0D, 6D, 10D, 16D, 10D);
        BOX[1] = Block.m_49796_(5D, 0.0D, 5D, 11, 16D, 11D);
    }

    public LeisambooStalkBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // New stalks start as leafy tops, without tea and not waterlogged.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(IS_LEAVES, true).m_61124_(IS_TEA, false)
                .m_61124_(WATERLOGGED, false));
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        VoxelShape voxelshape = BOX[(pState.m_61143_(IS_TEA)? 1:0)];
        // The per-position random offset is applied so the outline matches the shifted model.
        Vec3 vec3 = pState.m_60824_(pLevel, pPos);
        return voxelshape.m_83216_(vec3.f_82479_, vec3.f_82480_, vec3.f_82481_);
    }

    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Reached through the tick scheduled on a neighbour update; it breaks the stalk with drops
        // if support is still missing.
        if (!state.m_60710_(level, pos)) {
            level.m_46961_(pos, true);
        }
    }
    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // canReap looks only at Config and IS_TEA, so any hand and any held item can harvest a
        // mature stalk.
        if (canReap(pState, pLevel, pPos, pPlayer, pHand, pHit)) {
            // The client returns SUCCESS at once; the server side does the drop work.
            if (pLevel.f_46443_) {
                return InteractionResult.SUCCESS;
            } else {
                boolean dropped = false;
                if (pLevel instanceof ServerLevel) {
                    ServerLevel serverlevel = (ServerLevel)pLevel;
                    // Drops come from the block's loot rules with the main-hand item as the tool,
                    // whichever hand was used, and no block entity.
                    List<ItemStack> drops = m_49874_(pState, serverlevel, pPos, null, pPlayer, pPlayer.m_21205_());
                    if (!drops.isEmpty()) {
                        for(ItemStack stack : drops) {
                            m_49840_(pLevel, pPos, stack);
                        }
                        dropped = true;
                    }
                }
                // The stalk is removed only when the loot rules yielded something; an empty result
                // falls through to the normal use path below.
                if (dropped) {
                    // false because the drops were already spawned above, and dropping again would
                    // duplicate them.
                    pLevel.m_46961_(pPos, false);
                    // Pitch varies randomly from 0.8 to 1.2.
                    pLevel.m_5594_(null, pPos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 0.8F + pLevel.f_46441_.m_188501_() * 0.4F);
                    return InteractionResult.SUCCESS;
                }
            }
        }
        ItemStack itemInHand = pPlayer.m_21120_(pHand);
        // Holding this item returns PASS, so the block's default use is skipped and the item's own
        // use can act on the stalk.
        if (itemInHand.m_150930_(Items.f_42499_)) {
            return InteractionResult.PASS;
        }
        return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
    }
    public boolean canReap(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        return Config.rightClickHarvest && pState.m_61143_(IS_TEA);
    }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource randomSource) {
        // Grows only when the space above is empty, even for a second stalk that only needs the
        // tea flag.
        if (level.m_46859_(pos.m_7494_())) {
            int i;
            // After the loop, i is 1 plus the number of identical stalks directly below; for
            // example, a stalk on soil gives 1 and the one above it gives 2.
            for(i = 1; level.m_8055_(pos.m_6625_(i)).m_60713_(this); ++i) {
            }

            // One-in-three base chance per random tick, subject to Forge's hook.
            if (ForgeHooks.onCropsGrowPre(level, pos, state, randomSource.m_188503_(3) == 0)) {
                this.growBamboo(state, level, pos, i);
            }
        }
    }
    public void growBamboo(BlockState state, ServerLevel level, BlockPos pos, int i) {
        // Only a bottom stalk has i below 2: it places a fresh leafy stalk above and clears its
        // own leaf flag.
        if (i < 2) {
            level.m_46597_(pos.m_7494_(), this.m_49966_().m_61124_(IS_LEAVES, true));
            level.m_7731_(pos, state.m_61124_(IS_LEAVES, false), 3);
            // The post hook is given the new stalk's position and its default state.
            ForgeHooks.onCropsGrowPost(level, pos.m_7494_(), this.m_49966_());
        }
        // A second stalk does not extend upward; it only gains IS_TEA, so the plant stops at two
        // blocks, and values of 3 or more change nothing.
        if (i == 2) {
            level.m_7731_(pos, state.m_61124_(IS_TEA, true), 3);
        }
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        if (!state.m_60710_(level, pos)) {
            // Breaking is deferred to a scheduled tick rather than done during the shape update;
            // the tick rechecks survival first.
            level.m_186460_(pos, this, 1);
        }
        return super.m_7417_(state, direction, neighbor, level, pos, neighborPos);
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        BlockState soil = level.m_8055_(pos.m_7495_());
        // Forge's soil check comes first; a soil block that accepts this plant is enough on its
        // own.
        if (soil.canSustainPlant(level, pos.m_7495_(), Direction.UP, this)) {
            return true;
        }
        BlockState blockstate = level.m_8055_(pos.m_7495_());
        // A stalk directly below always gives support, which is what keeps the second stalk
        // standing.
        if (blockstate.m_60713_(this)) {
            return true;
        } else if (blockstate.m_204336_(BlockTags.f_144274_) || blockstate.m_204336_(BlockTags.f_13029_)) {
            BlockPos blockpos = pos.m_7495_();
            for(Direction direction : Direction.Plane.HORIZONTAL) {
                BlockState sideState = level.m_8055_(blockpos.m_121945_(direction));
                FluidState fluidstate = level.m_6425_(blockpos.m_121945_(direction));
                // canBeHydrated is asked with the stalk's own state and position, but with the
                // neighbour's fluid and position.
                if (state.canBeHydrated(level, pos, fluidstate, blockpos.m_121945_(direction)) || sideState.m_60713_(Blocks.f_50449_)) return true;
            }
        }

        return false;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Only water, source or flowing, at the target sets WATERLOGGED.
        boolean waterlogged = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
        return this.m_49966_().m_61124_(WATERLOGGED, waterlogged);
    }

    @Override
    public FluidState m_5888_(BlockState pState) {
        // While waterlogged, reports a still water source so the water stays in the block.
        return (pState.m_61143_(WATERLOGGED)) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(pState);
    }
    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> stateBuilder) {
        stateBuilder.m_61104_(IS_LEAVES, IS_TEA, WATERLOGGED);
    }

    public BlockState getPlant(BlockGetter blockGetter, BlockPos blockPos) {
        // The plant state given to soil checks is always the default: a leafy, non-tea, dry stalk.
        return this.m_49966_();
    }

    public boolean m_7370_(LevelReader pLevel, BlockPos pPos, BlockState pState, boolean pIsClient) {
        int i;
        // Same downward count as in random ticks: 1 for a bottom stalk, 2 for the one above it.
        for(i = 1; pLevel.m_8055_(pPos.m_6625_(i)).m_60713_(this); ++i){}

        if (i == 1) {
            // A bottom stalk accepts bone meal only with air above, since growBamboo places the
            // new stalk there.
            return pLevel.m_8055_(pPos.m_7494_()).m_60795_();
        }
        if (i == 2) {
            // A second stalk accepts bone meal unless it is both leafy and already tea; growBamboo
            // then sets IS_TEA.
            return !pState.m_61143_(IS_LEAVES) || !pState.m_61143_(IS_TEA);
        }
        // A third stalk or higher does not grow, so it takes no bonemeal.
        return false;
    }

    @Override
    public boolean m_214167_(Level level, RandomSource pRandom, BlockPos pos, BlockState pState) {
        // Success uses the same rule as validity, so every use that passes the check succeeds.
        return this.m_7370_(level, pos, pState, level.f_46443_);
    }

    @Override
    public void m_214148_(ServerLevel level, RandomSource pRandom, BlockPos pos, BlockState pState) {
        int i;
        for (i = 1; level.m_8055_(pos.m_6625_(i)).m_60713_(this); ++i) {}
        // Height is counted again because the given state does not carry it; growth then runs as
        // in a random tick, but without the chance roll.
        this.growBamboo(pState, level, pos, i);
    }
}
