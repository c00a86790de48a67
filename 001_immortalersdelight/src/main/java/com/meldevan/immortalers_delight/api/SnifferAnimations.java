/*
 * Shared constants for a Sniffer's happy state: an integer key in the synchronized entity data,
 * and how many ticks that state lasts.
 */
package com.meldevan.immortalers_delight.api;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.animal.sniffer.Sniffer;

public final class SnifferAnimations {
    public static final EntityDataAccessor<Integer> HAPPY_TICKS = SynchedEntityData.m_135353_(Sniffer.class, EntityDataSerializers.f_135028_);
    /**
     * 40 ticks is two seconds at Minecraft's standard 20 ticks per second.
     */
    public static final int HAPPY_DURATION_TICKS = 40;

    private SnifferAnimations() {
    }
}
