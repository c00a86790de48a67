package com.meldevan.immortalers_delight.client;

import com.meldevan.immortalers_delight.client.model.SoulInfuserModel;
import com.meldevan.immortalers_delight.client.renderer.entity.SoulInfuserRenderer;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;
import com.meldevan.immortalers_delight.screen.AntiqueBagScreen;
import com.meldevan.immortalers_delight.screen.LargeCabinetScreen;
import com.meldevan.immortalers_delight.screen.SoulInfuserScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribed to the client-side mod event bus: gives each of the mod's menus its screen, and the
 * entities their renderers and model layers.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHelper {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.ANTIQUE_BAG_MENU.get(), AntiqueBagScreen::new);
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.LARGE_CABINET_MENU.get(), LargeCabinetScreen::new);
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.SOUL_INFUSER_MENU.get(), SoulInfuserScreen::new);
        });
    }

    @SubscribeEvent
    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SoulInfuserModel.LAYER_LOCATION, SoulInfuserModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ImmortalersDelightEntities.HIJACKED_SOUL_INFUSER.get(), SoulInfuserRenderer::new);
    }
}
