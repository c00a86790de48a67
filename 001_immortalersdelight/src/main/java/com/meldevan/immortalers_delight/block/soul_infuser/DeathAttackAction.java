package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;

/**
 * The death that closes a fight once all death armour is broken, as long as its animation (37.5
 * keys, 30 ticks); at its end the tool entity is killed. It runs only when the block entity queues
 * it, so it is never ready by itself.
 */
public class DeathAttackAction extends SoulInfuserAttackAction {

    public DeathAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        this.duration = 30;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void endAction() {
        super.endAction();
        SoulInfuserEntity entity = attackHelper.toolEntity;
        if (entity != null && !attackHelper.level().m_5776_()) {
            entity.m_6074_();
        }
    }
}
