package com.meldevan.immortalers_delight.api.event;

import com.meldevan.immortalers_delight.item.antique.AntiqueBagHandler;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted each server player tick for the bag AntiqueBagHandler picked, after its modifiers are
 * applied and before its antiques tick.
 */
public class AntiqueBagTickEvent extends Event {
    public final TickEvent.Phase phase;
    public final Player player;
    public final AntiqueBagHandler.BagRecord bagRecord;

    public AntiqueBagTickEvent(TickEvent.Phase phase, Player player, AntiqueBagHandler.BagRecord bagRecord) {
        this.phase = phase;
        this.player = player;
        this.bagRecord = bagRecord;
    }
}
