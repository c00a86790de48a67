package com.meldevan.immortalers_delight.block.soul_infuser;

/**
 * The awakening that opens a fight, as long as its animation (100 keys, 80 ticks). It runs only
 * when the block entity queues it, so it is never ready by itself.
 */
public class AwakenAttackAction extends SoulInfuserAttackAction {

    public AwakenAttackAction(SoulInfuserAttackHelper attackHelper) {
        super(attackHelper);
        this.duration = 80;
        this.minDuration = 20;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
