/*
 * A black variant of the pieces hitbox entity. It fixes its own attack timing and ranges, then
 * sets facing, position and either an owner or a waiting state. isWaiting and getAnimationProgress
 * change how the parent's waiting and animation state are reported.
 */
package com.meldevan.immortalers_delight.entities.living;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class BlackPiecesHitboxEntity extends PiecesHitboxEntity {

    private boolean isSummons;
    public BlackPiecesHitboxEntity(EntityType<? extends BlackPiecesHitboxEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        attackDuration = 45;
        attackTriggerTicks = 18;
        findRange = 2.0f;
        attackRange = 3.0f;
    }

    public BlackPiecesHitboxEntity(Level pLevel, double pX, double pY, double pZ, float pYRot, boolean isWaiting) {
        this(ImmortalersDelightEntities.BLACK_PIECES.get(), pLevel);
        // Multiplying by 180/π turns the radian angle into degrees, so π/2 becomes 90.
        this.m_146922_(pYRot * (180F / (float)Math.PI));
        this.m_6034_(pX, pY, pZ);
        setWaiting(isWaiting);
        if (!isWaiting) {
            this.warmupDelayTicks = 1;
        }
    }

    public BlackPiecesHitboxEntity(Level pLevel, double pX, double pY, double pZ, float pYRot, LivingEntity pOwner) {
        this(ImmortalersDelightEntities.BLACK_PIECES.get(), pLevel);
        this.setOwner(pOwner);
        this.m_146922_(pYRot * (180F / (float)Math.PI));
        this.m_6034_(pX, pY, pZ);
    }

    public boolean isWaiting() {
        // On the side where m_5776_ is false, and with isSummons set, waiting is derived from the
        // warmup countdown rather than from the parent's state.
        if (!this.m_9236_().m_5776_()&&isSummons) return this.warmupDelayTicks <= 0;
        else return super.isWaiting();
    }

    public float getAnimationProgress(float pPartialTicks) {
        if(isWaiting()) return 0;
        else if (this.animationTicks > 30) {
            return -1.0f;
        } else {
            return this.animationTicks + pPartialTicks;
        }
    }

}
