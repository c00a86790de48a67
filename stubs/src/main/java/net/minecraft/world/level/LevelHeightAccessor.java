// Stand-in for Minecraft's level height accessor: the lowest place a block can be.
package net.minecraft.world.level;

public interface LevelHeightAccessor {
    int m_141937_();
}
