/*
 * Base for crops that can be harvested in place. canReap decides whether a right-click reaps, and
 * subclasses may narrow it. m_6227_ either hands the click to CropBlock or, on the server, drops
 * the loot, resets the block and plays a sound.
 */
package com.meldevan.immortalers_delight.block;

import com.meldevan.immortalers_delight.Config;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A crop that a right-click reaps: its loot drops and it starts again from age 0.
 */
public abstract class ReapCropBlock extends CropBlock {

    public ReapCropBlock(Properties properties) {
        super(properties);
    }

    /**
     * Only the state is used here, but the whole interaction is passed so a subclass can also
     * check the player, hand or hit. Reaping needs the config switch on and the state's m_52305_
     * value at or above m_7419_.
     */
    public boolean canReap(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return Config.rightClickHarvest && this.m_52305_(state) >= this.m_7419_();
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!canReap(state, level, pos, player, hand, hit)) {
            // When reaping is not allowed, the click behaves exactly as it does on a plain crop.
            return super.m_6227_(state, level, pos, player, hand, hit);
        }
        // Drops and the block change happen only on the server; the client just reports success,
        // so the arm still swings.
        if (level instanceof ServerLevel serverLevel) {
            // Loot comes from the current ripe state, with no block entity, the clicking player
            // and the stack from player.m_21205_(), so tool-based loot conditions see that stack.
            for (ItemStack stack : m_49874_(state, serverLevel, pos, null, player, player.m_21205_())) {
                m_49840_(level, pos, stack);
            }
            // Flag 2 sends the change to clients without the neighbour update that flag 1 would
            // add.
            level.m_7731_(pos, this.m_52289_(0), 2);
            // The pitch is 0.8 plus 0.4 times a random float; for example, a roll of 0.5 gives
            // 1.0.
            level.m_5594_(null, pos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 0.8F + level.f_46441_.m_188501_() * 0.4F);
        }
        return InteractionResult.SUCCESS;
    }
}
