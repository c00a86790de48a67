/*
 * A thrown dynamite projectile: on impact, the server sets off a blast and then applies its own
 * distance-based damage to living entities nearby, sparing illagers and the thrower, before
 * removing the projectile. On the client it leaves a particle trail each tick. The blast strength
 * of 3 and the 3-block damage box use the same reach.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;

public class AncientMechanismDynamiteEntity extends ThrowableItemProjectile {
    public AncientMechanismDynamiteEntity(EntityType<? extends AncientMechanismDynamiteEntity> type, Level level) {
        super(type, level);
    }

    public AncientMechanismDynamiteEntity(Level level, LivingEntity livingEntity) {
        super(ImmortalersDelightEntities.ANCIENT_MECHANISM_DYNAMITE.get(), livingEntity, level);
    }


    @Override
    protected Item m_7881_() {
        // Item used for the projectile's look when it carries no item stack of its own.
        return Items.f_41996_;
    }
    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        // Only the server runs the blast and the damage, so they happen once and not once per
        // side.
        if (!this.m_9236_().f_46443_) {
            // ExplosionInteraction.NONE keeps the blast from breaking blocks, and its own damage
            // adds to the manual falloff below.
            this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), 3.0F, Level.ExplosionInteraction.NONE);
            // This cube has a half-size of 3, so its corners are about 5.2 blocks out; the clamp
            // in the damage formula covers those corners.
            List<LivingEntity> nearbyEntities = this.m_9236_().m_45976_(LivingEntity.class, new AABB(this.m_20185_() - 3.0, this.m_20186_() - 3.0, this.m_20189_() - 3.0, this.m_20185_() + 3.0, this.m_20186_() + 3.0, this.m_20189_() + 3.0));

            for (LivingEntity target : nearbyEntities) {
                if (!(target instanceof AbstractIllager) && (target != this.m_19749_())) {
                    double distance = Math.sqrt(this.m_20280_(target));
                    // Damage falls off linearly from 12 at the centre to 0 at distance 3. At 1.5
                    // blocks, 12 * (1 - 0.5) = 6; at 4 blocks the result is negative and is
                    // clamped to 0. The source credits the thrower when it is a living entity, and
                    // the projectile itself otherwise.
                    target.m_6469_(this.m_269291_().m_269036_(this, this.m_19749_() instanceof LivingEntity living?living:this), (float) Math.max(0, 12 * (1 - distance / 3)));
                }
            }
            // Removed right after the blast so the hit cannot trigger again.
            this.m_146870_();
        }
    }

    public void m_8119_() {
        super.m_8119_();
        // Particles spawn only on the client, a little above the entity, with a slow upward drift.
        if (this.m_9236_().f_46443_) {
            this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_()+0.2, this.m_20189_(), 0, 0.01D, 0.0D);
        }
    }
}
