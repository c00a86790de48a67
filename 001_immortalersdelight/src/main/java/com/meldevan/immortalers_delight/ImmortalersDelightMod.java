package com.meldevan.immortalers_delight;

import com.meldevan.immortalers_delight.init.ImmortalersDelightSounds;
import com.meldevan.immortalers_delight.init.ImmortalersTrigger;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Attaches every DeferredRegister under init/ to the mod bus, so their entries exist once the
 * registry events run, and hands the advancement triggers over at setup.
 */
@Mod("immortalers_delight")
public class ImmortalersDelightMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("immortalers_delight");

    public ImmortalersDelightMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ImmortalersDelightSounds.SOUNDS.register(bus);
        bus.addListener(this::commonSetup);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ImmortalersTrigger::register);
    }
}
