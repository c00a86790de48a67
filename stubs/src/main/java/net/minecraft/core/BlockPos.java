// Stand-in for Minecraft's block position: its neighbours, offsets and the boxes of positions between two corners.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.phys.Vec3;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);

    public BlockPos(BlockPos pos) {
        this(pos.m_123341_, pos.m_123342_, pos.m_123343_);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static BlockPos m_274446_(Vec3 pos) {
        return m_274561_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_ + dx, m_123342_ + dy, m_123343_ + dz);
    }

    public BlockPos m_175288_(int y) {
        return new BlockPos(m_123341_, y, m_123343_);
    }

    public BlockPos m_6630_(int distance) {
        return m_7918_(0, distance, 0);
    }

    public BlockPos m_6625_(int distance) {
        return m_7918_(0, -distance, 0);
    }

    public BlockPos m_7494_() {
        return m_6630_(1);
    }

    public BlockPos m_7495_() {
        return m_6625_(1);
    }

    public BlockPos m_121945_(Direction direction) {
        return m_7918_(direction.m_122429_(), direction.m_122430_(), direction.m_122431_());
    }

    /** Every position in the box between the two corners, both included. */
    public static Iterable<BlockPos> m_121940_(BlockPos from, BlockPos to) {
        List<BlockPos> all = new ArrayList<>();
        for (int x = Math.min(from.m_123341_, to.m_123341_); x <= Math.max(from.m_123341_, to.m_123341_); x++) {
            for (int y = Math.min(from.m_123342_, to.m_123342_); y <= Math.max(from.m_123342_, to.m_123342_); y++) {
                for (int z = Math.min(from.m_123343_, to.m_123343_); z <= Math.max(from.m_123343_, to.m_123343_); z++) {
                    all.add(new BlockPos(x, y, z));
                }
            }
        }
        return all;
    }

    @Override
    public String toString() {
        return m_123341_ + "," + m_123342_ + "," + m_123343_;
    }
}
