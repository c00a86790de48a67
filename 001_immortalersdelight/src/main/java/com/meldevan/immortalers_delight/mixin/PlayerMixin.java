/*
 * Adds one field to every Player holding the last picked antique bag record, with a plain getter
 * and setter; AntiqueToolKeyC2SPackage reads it through IPlayerLastAntiqueSlot. The field is null
 * until setLastAntiqueSlot runs, and nothing here saves it.
 */
package com.meldevan.immortalers_delight.mixin;

import com.meldevan.immortalers_delight.api.IPlayerLastAntiqueSlot;
import com.meldevan.immortalers_delight.item.antique.AntiqueBagHandler;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Gives each player the record of the antique bag picked at its last tick.
 */
@Mixin(Player.class)
public abstract class PlayerMixin implements IPlayerLastAntiqueSlot {
    @Unique
    private AntiqueBagHandler.BagRecord immortalers_delight$lastAntiqueSlot;

    @Override
    public AntiqueBagHandler.BagRecord getLastAntiqueSlot() {
        return immortalers_delight$lastAntiqueSlot;
    }

    @Override
    public void setLastAntiqueSlot(AntiqueBagHandler.BagRecord lastAntiqueSlot) {
        this.immortalers_delight$lastAntiqueSlot = lastAntiqueSlot;
    }
}
