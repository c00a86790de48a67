package com.meldevan.immortalers_delight.entities.living;

import com.meldevan.immortalers_delight.entities.projectile.BaseHitboxEntity;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * A piece on the board. While it waits it watches for a living non-ally of its owner within findRange; when one
 * comes, or at once for a piece placed not waiting, its attack starts. attackTriggerTicks later it hits every
 * living non-ally within attackRange, and attackDuration ticks after the start it is gone.
 */
public class PiecesHitboxEntity extends BaseHitboxEntity {
    protected int attackDuration = 25;
    protected int attackTriggerTicks = 10;
    protected float findRange = 2.0F;
    protected float attackRange = 3.0F;

    public PiecesHitboxEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Override
    public void m_8119_() {
        if (!this.m_9236_().f_46443_) {
            this.lifeTicks = this.attackDuration;
            // With no one in reach the warmup is pushed on, so the piece keeps waiting.
            if (this.isWaiting() && this.f_19797_ >= this.warmupDelayTicks && this.findTargets(this.findRange).isEmpty()) {
                this.warmupDelayTicks = this.f_19797_ + 1;
            }
        }
        super.m_8119_();
    }

    @Override
    protected void attackTick() {
        if (this.f_19797_ == this.warmupDelayTicks + this.attackTriggerTicks) {
            for (LivingEntity target : this.findTargets(this.attackRange)) {
                this.dealDamageTo(target, this.getOwner());
            }
        }
    }

    /**
     * Living entities other than the owner and its allies, within the range across and from 0.6 below to 3.5 above
     * the piece.
     */
    private List<LivingEntity> findTargets(float range) {
        LivingEntity owner = this.getOwner();
        AABB area = new AABB(this.m_20185_() - range, this.m_20186_() - 0.6D, this.m_20189_() - range, this.m_20185_() + range, this.m_20186_() + 3.5D, this.m_20189_() + range);
        return this.m_9236_().m_6443_(LivingEntity.class, area, target -> target.m_6084_() && target != owner
                && (owner == null || !owner.m_7307_(target) && !target.m_7307_(owner))
                && Math.pow(target.m_20185_() - this.m_20185_(), 2) + Math.pow(target.m_20189_() - this.m_20189_(), 2) <= range * range);
    }
}
