package com.meldevan.immortalers_delight.client;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;
import com.meldevan.immortalers_delight.screen.AntiqueBagScreen;
import com.meldevan.immortalers_delight.screen.LargeCabinetScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribed to the client-side mod event bus: gives each of the mod's menus its screen.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHelper {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.ANTIQUE_BAG_MENU.get(), AntiqueBagScreen::new);
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.LARGE_CABINET_MENU.get(), LargeCabinetScreen::new);
        });
    }
}
