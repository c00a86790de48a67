/*
 * Gathers the mod's potions in one Forge deferred register under the immortalers_delight
 * namespace. GAS reads WEAK_POISON inside its supplier, so that effect is looked up only when the
 * register runs the supplier, not when this class loads.
 */
package com.meldevan.immortalers_delight.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightPotions {
    public static final DeferredRegister<Potion> POTIONS = DeferredRegister.create(ForgeRegistries.POTIONS, "immortalers_delight");

    /**
     * The toxic gas cloud's potion: weak poison for 45 seconds.
     */
    public static final RegistryObject<Potion> GAS = POTIONS.register("gas", () -> new Potion(new MobEffectInstance(ImmortalersDelightMobEffect.WEAK_POISON.get(), 900)));
}
