/*
 * Registers a static Forge event-bus handler for when a living entity finishes using an item; its
 * body is empty, so the event passes through unchanged.
 */
package com.meldevan.immortalers_delight.event;

import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AdditionalDishesEventHelper {


    @SubscribeEvent
    public static void onUseItemFinish(LivingEntityUseItemEvent.Finish event)
    {
    }
}
