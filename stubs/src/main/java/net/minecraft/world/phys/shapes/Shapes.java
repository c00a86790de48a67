// Stand-in for Minecraft's shape helpers: the empty shape and the full block.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape m_83040_() {
        return new VoxelShape(List.of());
    }

    public static VoxelShape m_83144_() {
        return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));
    }
}
