// Stand-in for Minecraft's furnace block entity.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class FurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    public FurnaceBlockEntity(BlockPos pos, BlockState state) {
        // The stand-in has no furnace block entity type: a furnace block entity is kept by its owner, not by a level
        super(null, pos, state);
    }
}
