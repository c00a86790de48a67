// Stand-in for Minecraft's projectile helpers: what a projectile meets on its next move, and turning it to face its motion.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    /** The first block on the way to where the motion takes it, or an entity met before that block. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_();
        Vec3 motion = projectile.m_20184_();
        HitResult hit = projectile.m_9236_().clipBlocks(from, from.m_82549_(motion));
        AABB area = projectile.m_20191_().m_82369_(motion).m_82400_(1.0);
        EntityHitResult entityHit = m_37304_(projectile.m_9236_(), projectile, from, hit.m_82450_(), area, filter);
        return entityHit != null ? entityHit : hit;
    }

    /** The nearest entity in the area whose box, grown by 0.3, the segment crosses. */
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        EntityHitResult nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Entity entity : level.m_6443_(Entity.class, area, entity -> entity != projectile && filter.test(entity))) {
            AABB box = entity.m_20191_().m_82400_(0.3);
            Vec3 at = box.m_82393_(from.f_82479_, from.f_82480_, from.f_82481_) ? from : box.m_82371_(from, to).orElse(null);
            if (at != null && from.m_82557_(at) < nearestDistance) {
                nearest = new EntityHitResult(entity, at);
                nearestDistance = from.m_82557_(at);
            }
        }
        return nearest;
    }

    /** Turns the entity toward its motion by the given share of the way (1 turns it fully). */
    public static void m_37284_(Entity entity, float share) {
        Vec3 motion = entity.m_20184_();
        if (motion.m_82556_() == 0) {
            return;
        }
        float yaw = (float) Math.toDegrees(Math.atan2(-motion.f_82479_, motion.f_82481_));
        float pitch = (float) Math.toDegrees(Math.atan2(-motion.f_82480_, Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_)));
        float yawTurn = ((yaw - entity.m_146908_()) % 360 + 540) % 360 - 180;
        entity.m_146922_(entity.m_146908_() + yawTurn * share);
        entity.m_146926_(entity.m_146909_() + (pitch - entity.m_146909_()) * share);
    }
}
