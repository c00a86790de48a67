/*
 * Entry point the mod loader builds once. Its constructor wires every init registry and two
 * listeners onto the mod event bus and registers the common config spec. The bus then drives the
 * rest: registry events fill the deferred registers, the attribute event reaches
 * ImmortalersDelightEntities, and common setup queues the advancement triggers and the network
 * channel.
 */
package com.meldevan.immortalers_delight;

import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightFeatures;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.init.ImmortalersDelightPotions;
import com.meldevan.immortalers_delight.init.ImmortalersDelightSounds;
import com.meldevan.immortalers_delight.init.ImmortalersDelightStructureTypes;
import com.meldevan.immortalers_delight.init.ImmortalersTrigger;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;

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
 * registry events run, gives the entity attributes, and hands the advancement triggers and the
 * network messages over at setup.
 */
@Mod("immortalers_delight")
public class ImmortalersDelightMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("immortalers_delight");

    public ImmortalersDelightMod() {
        // Deferred registers and listeners must be attached to the mod bus, not the Forge bus,
        // because the registry and setup events are posted there.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        // Blocks are attached before their block entity types and items, matching the order in
        // which their suppliers refer to one another.
        ImmortalersDelightBlocks.BLOCKS.register(bus);
        ImmortalersDelightBlocks.BLOCK_ENTITY_TYPES.register(bus);
        ImmortalersDelightItems.ITEMS.register(bus);
        ImmortalersDelightSounds.SOUNDS.register(bus);
        ImmortalersDelightMobEffect.MOB_EFFECTS.register(bus);
        ImmortalersDelightPotions.POTIONS.register(bus);
        ImmortalersDelightParticleTypes.PARTICLE_TYPES.register(bus);
        ImmortalersDelightEntities.ENTITY_TYPES.register(bus);
        ImmortalersDelightFeatures.FEATURES.register(bus);
        ImmortalersDelightMenuTypes.MENU_TYPES.register(bus);
        ImmortalersDelightStructureTypes.REGISTRY.register(bus);
        bus.addListener(this::commonSetup);
        // Attributes for the mod's living entities are supplied through this listener; an entity
        // type without them would fail when spawned.
        bus.addListener(ImmortalersDelightEntities::registerAttributes);
        // Registered as COMMON, so the same file applies on both sides, and Config.onLoad fills
        // the static fields once it loads.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork runs the lambda on the main thread after the parallel setup, so both
        // registrations happen one after the other and not alongside other mods' setup.
        event.enqueueWork(() -> {
            ImmortalersTrigger.register();
            ImmortalersNetwork.register();
        });
    }
}
