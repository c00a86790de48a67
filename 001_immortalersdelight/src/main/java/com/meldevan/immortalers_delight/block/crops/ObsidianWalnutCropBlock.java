/*
 * Defines a crop on ReapCropBlock whose seed item is OBSIDIAN_WALNUT and whose age stops at 5.
 * Random ticks grow it one age at a time, but only where nearby blocks are loaded and the light
 * level is 12 or more, with a chance that rises with the base crop growth speed. It can be planted
 * on netherrack-tagged blocks or two other specific blocks; once placed, it survives on any soil
 * that Forge's plant check accepts. Right-click harvest is allowed only at age 5 and only when
 * Config enables it.
 */
package com.meldevan.immortalers_delight.block.crops;

import com.meldevan.immortalers_delight.Config;
import com.meldevan.immortalers_delight.block.ReapCropBlock;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.Tags;

import org.jetbrains.annotations.NotNull;

public class ObsidianWalnutCropBlock extends ReapCropBlock {

    public ObsidianWalnutCropBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // New crops start at age 0.
        this.m_49959_(this.m_49966_().m_61124_(f_52244_, 0));
    }

    @NotNull
    @Override
    protected ItemLike m_6404_() {
        // Item tied to this crop as its seed.
        return ImmortalersDelightItems.OBSIDIAN_WALNUT.get();
    }

    @Override
    public boolean m_7898_(BlockState pState, LevelReader pLevel, BlockPos pPos) {
        BlockPos blockpos = pPos.m_7495_();
        // If the checked state is this crop, survival follows the soil's Forge check; for any
        // other state, the placement rule in mayPlaceOn applies.
        if (pState.m_60734_() == this){
            return pLevel.m_8055_(blockpos).canSustainPlant(pLevel, blockpos, Direction.UP, this);
        }
        return this.m_6266_(pLevel.m_8055_(blockpos), pLevel, blockpos);
    }

    @Override
    public boolean m_6724_(BlockState pState) {
        // Random ticks stop once the age reaches 5.
        return pState.m_61143_(this.m_7959_()) < this.m_7419_();
    }

    @Override
    public int m_7419_() {
        return 5;
    }
    @Override
    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        // Growth is skipped unless blocks within one of the crop are loaded, because the growth
        // speed reads nearby blocks.
        if (pLevel.isAreaLoaded(pPos, 1)){
            // Raw brightness, without sky darkening, must be at least 12.
            if (pLevel.m_45524_(pPos, 0) >= 12) {
                int age = this.m_52305_(pState);
                if (age < this.m_7419_()) {
                    float growthSpeed = m_52272_(this, pLevel, pPos);
                    // Chance is 1 in (int)(35/growthSpeed)+1. For example, growthSpeed = 1 gives 1 in
                    // 36, and growthSpeed = 10 gives 1 in 4.
                    if (ForgeHooks.onCropsGrowPre(pLevel, pPos, pState, pRandom.m_188503_((int)(35.0F / growthSpeed) + 1) == 0)) {
                        // Flag 2 sends the new age to clients without a neighbour update.
                        pLevel.m_7731_(pPos, this.m_52289_(age + 1), 2);
                        // The post hook receives the state from before growth.
                        ForgeHooks.onCropsGrowPost(pLevel, pPos, pState);
                    }
                }
            }
        }
    }

    public boolean canReap(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Harvest requires age 5 or more and right-click harvest enabled in Config.
        return Config.rightClickHarvest && pState.m_61143_(f_52244_) >= this.m_7419_();
    }

    protected boolean m_6266_(BlockState pState, BlockGetter pLevel, BlockPos pPos) {
        // Placement soil: any netherrack-tagged block or either of two specific blocks.
        return pState.m_204336_(Tags.Blocks.NETHERRACK) || pState.m_60713_(Blocks.f_50135_) || pState.m_60713_(Blocks.f_50136_);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // Adds only the parent's properties; this class adds no extra state.
        super.m_7926_(pBuilder);
    }
}
