package com.meldevan.immortalers_delight.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.common.Mod;

/**
 * Subscribed to the client-side mod event bus but declares no handlers.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHelper {
}
