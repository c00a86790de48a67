// Stand-in for Minecraft's explosion: it hurts the entities within twice its radius, more the nearer, and breaks the blocks within its radius only when asked.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    private final Level level;
    private final Entity source;
    final Vec3 center;
    private final float radius;
    final boolean breaksBlocks;

    Explosion(Level level, Entity source, Vec3 center, float radius, boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.center = center;
        this.radius = radius;
        this.breaksBlocks = breaksBlocks;
    }

    /** Damage falls from 4 per unit of radius at the centre to none at twice the radius; the exploding entity is spared. */
    void explode() {
        double reach = radius * 2.0;
        Entity owner = source instanceof Projectile projectile ? projectile.m_19749_() : source;
        DamageSource damage = level.m_269111_().m_269036_(source, owner);
        AABB area = new AABB(center.f_82479_ - reach, center.f_82480_ - reach, center.f_82481_ - reach,
                center.f_82479_ + reach, center.f_82480_ + reach, center.f_82481_ + reach);
        for (Entity entity : level.m_6443_(Entity.class, area, entity -> entity != source)) {
            double nearness = 1.0 - Math.sqrt(entity.m_20275_(center.f_82479_, center.f_82480_, center.f_82481_)) / reach;
            if (nearness > 0) {
                entity.m_6469_(damage, (float) (nearness * radius * 4.0));
            }
        }
        if (breaksBlocks) {
            breakBlocks();
        }
    }

    /** A block gives way when its resistance, as the exploding entity sees it, is below the radius. */
    private void breakBlocks() {
        int reach = (int) Math.ceil(radius);
        BlockPos middle = BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_);
        for (int x = -reach; x <= reach; x++) {
            for (int y = -reach; y <= reach; y++) {
                for (int z = -reach; z <= reach; z++) {
                    BlockPos pos = new BlockPos(middle.m_123341_() + x, middle.m_123342_() + y, middle.m_123343_() + z);
                    BlockState state = level.m_8055_(pos);
                    float resistance = state.m_60734_().getExplosionResistance(state, level, pos, this);
                    if (x * x + y * y + z * z <= radius * radius && !state.m_60795_()
                            && (source == null ? resistance : source.m_7077_(this, level, pos, state, state.m_60819_(), resistance)) < radius) {
                        level.m_46961_(pos, false);
                    }
                }
            }
        }
    }
}
