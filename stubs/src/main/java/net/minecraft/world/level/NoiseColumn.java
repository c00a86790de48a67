// Stand-in for Minecraft's noise column: the blocks of one column, as the chunk generator reports them.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class NoiseColumn {
    private final BlockGetter level;
    private final int x;
    private final int z;

    public NoiseColumn(BlockGetter level, int x, int z) {
        this.level = level;
        this.x = x;
        this.z = z;
    }

    public BlockState m_183556_(int y) {
        return level.m_8055_(new BlockPos(x, y, z));
    }
}
