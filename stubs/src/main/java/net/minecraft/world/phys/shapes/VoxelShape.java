// Stand-in for Minecraft's block shape: the boxes it is made of, in block units.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;

public record VoxelShape(List<AABB> boxes) {
    public VoxelShape m_83216_(double x, double y, double z) {
        return new VoxelShape(boxes.stream().map(b -> new AABB(b.f_82288_ + x, b.f_82289_ + y, b.f_82290_ + z, b.f_82291_ + x, b.f_82292_ + y, b.f_82293_ + z)).toList());
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    /** The highest the shape reaches along the axis. */
    public double m_83297_(Direction.Axis axis) {
        return boxes.stream().mapToDouble(b -> axis == Direction.Axis.X ? b.f_82291_ : axis == Direction.Axis.Y ? b.f_82292_ : b.f_82293_).max().orElse(0);
    }

    /** Whether one box covers the whole face of the block on that side. */
    public boolean coversFace(Direction side) {
        return boxes.stream().anyMatch(b -> {
            double[] min = {b.f_82288_, b.f_82289_, b.f_82290_};
            double[] max = {b.f_82291_, b.f_82292_, b.f_82293_};
            int[] step = {side.m_122429_(), side.m_122430_(), side.m_122431_()};
            for (int axis = 0; axis < 3; axis++) {
                boolean reaches = step[axis] > 0 ? max[axis] >= 1 : step[axis] < 0 ? min[axis] <= 0 : min[axis] <= 0 && max[axis] >= 1;
                if (!reaches) {
                    return false;
                }
            }
            return true;
        });
    }
}
