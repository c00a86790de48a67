package com.meldevan.immortalers_delight.init;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "immortalers_delight");

    public static final RegistryObject<Item> REDGOLD_ORB = ITEMS.register("redgold_orb", () -> new Item(new Item.Properties()));
}
