package com.meldevan.immortalers_delight.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * The lava counterpart of SimpleWaterloggedBlock: a block that can stand in lava and keep it.
 */
public interface SimpleLavaloggedBlock {
    BooleanProperty LAVALOGGED = BooleanProperty.m_61465_("lavalogged");
}
