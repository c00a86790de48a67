// Stand-in for Minecraft's block-and-tint getter: blocks and light at a place.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter extends BlockGetter {
    int m_45524_(BlockPos pos, int skyDarkening);
}
