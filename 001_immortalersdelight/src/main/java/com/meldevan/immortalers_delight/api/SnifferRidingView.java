/*
 * One setter that turns a first-person flag on or off for each rider.
 */
package com.meldevan.immortalers_delight.api;

import net.minecraft.world.entity.LivingEntity;

public interface SnifferRidingView {

    void immortalersDelight$setFirstPersonRider(LivingEntity rider, boolean enabled);
}
