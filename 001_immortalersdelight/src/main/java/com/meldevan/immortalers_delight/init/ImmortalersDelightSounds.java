/*
 * Holds a deferred register of sound events in the mod's namespace with one entry. The entry only
 * becomes real once SOUNDS is attached to the mod event bus, and other code reaches the sound
 * through the RegistryObject.
 */
package com.meldevan.immortalers_delight.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ImmortalersDelightSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "immortalers_delight");

    /**
     * The registry name and the sound location use the same id, so the sound definition must use
     * that key.
     */
    public static final RegistryObject<SoundEvent> FRAGILE_SOUL_STAKE_BREAK =
            SOUNDS.register("fragile_soul_stake_break", () ->
                    SoundEvent.m_262824_(new ResourceLocation("immortalers_delight", "fragile_soul_stake_break")));

    private ImmortalersDelightSounds() {
    }
}
