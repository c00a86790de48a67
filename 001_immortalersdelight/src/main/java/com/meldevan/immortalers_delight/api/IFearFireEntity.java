/*
 * Interface for an entity that exposes a readable and settable fear-fire flag.
 */
package com.meldevan.immortalers_delight.api;

public interface IFearFireEntity {
    boolean immortalers_delight$isFearFire();

    void immortalers_delight$setFearFire(boolean fearFire);
}
