/*
 * Adds an AdEntry to the server list after each refreshEntries finishes; injecting at TAIL puts it
 * after the entries that method added, so the ad is the last row each time the list is rebuilt.
 */
package moe.raldelin.bbsmc_ad.mixin;

import moe.raldelin.bbsmc_ad.screen.AdEntry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Puts the ad entry at the end of the server list each time the list is rebuilt.
@Mixin(ServerSelectionList.class)
public abstract class ServerSelectionListMixin extends ObjectSelectionList<ServerSelectionList.Entry> {
    /**
     * Only there to satisfy the superclass constructor; a mixin class is never itself constructed.
     */
    private ServerSelectionListMixin(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
    }

    @Inject(method = "refreshEntries", at = @At("TAIL"))
    private void bbsmc_ad$addAdEntry(CallbackInfo ci) {
        this.m_7085_(new AdEntry(this.f_93386_));
    }
}
