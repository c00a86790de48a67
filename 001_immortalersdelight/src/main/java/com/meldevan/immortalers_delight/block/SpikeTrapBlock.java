/*
 * Defines a block with one state property, the tilt, which starts at Tilt.NONE.
 */
package com.meldevan.immortalers_delight.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Tilt;

/**
 * A trap that tilts open. Untilted it looks like the block below it (see SpikeTrapBakedModel).
 */
public class SpikeTrapBlock extends Block {
    public SpikeTrapBlock(Properties properties) {
        super(properties);
        // Sets the default state's tilt to NONE, so a newly placed trap starts closed.
        this.m_49959_(this.m_49966_().m_61124_(BlockStateProperties.f_155996_, Tilt.NONE));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The tilt must be added to the state definition here, or the constructor's default-state
        // call would fail because the property would be unknown.
        builder.m_61104_(BlockStateProperties.f_155996_);
    }
}
