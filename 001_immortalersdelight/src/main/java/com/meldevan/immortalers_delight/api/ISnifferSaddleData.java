/*
 * Returns three boolean keys into synchronized entity data, plus a SnifferSaddleStorage. Callers
 * can read or set the saddle flags through the entity's data without knowing which class
 * implements this interface.
 */
package com.meldevan.immortalers_delight.api;

import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;

import net.minecraft.network.syncher.EntityDataAccessor;

public interface ISnifferSaddleData {

    EntityDataAccessor<Boolean> immortalersDelight$getHasSaddleAccessor();

    EntityDataAccessor<Boolean> immortalersDelight$getSaddleUpgradedAccessor();

    EntityDataAccessor<Boolean> immortalersDelight$getThreeSeatSaddleAccessor();

    SnifferSaddleStorage immortalersDelight$getSaddleStorage();
}
