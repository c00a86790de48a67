// Stand-in for Minecraft's level reader: its side, blocks, light, loaded places and surface heights.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockAndTintGetter, LevelHeightAccessor {
    boolean m_5776_();

    int m_45524_(BlockPos pos, int skyDarkening);

    boolean m_46805_(BlockPos pos);

    int m_6924_(Heightmap.Types type, int x, int z);

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** Forge: whether every place within the range of the centre is loaded. */
    default boolean isAreaLoaded(BlockPos center, int range) {
        return m_46805_(center.m_7918_(-range, -range, -range)) && m_46805_(center.m_7918_(range, range, range));
    }
}
