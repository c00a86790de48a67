package com.meldevan.immortalers_delight.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "immortalers_delight");

    public static final RegistryObject<Item> REDGOLD_ORB = ITEMS.register("redgold_orb", () -> new Item(new Item.Properties()));

    // The walnut is the seed its crop is planted with
    public static final RegistryObject<Item> OBSIDIAN_WALNUT = ITEMS.register("obsidian_walnut", () -> new ItemNameBlockItem(ImmortalersDelightBlocks.OBSIDIAN_WALNUT.get(), new Item.Properties()));
    public static final RegistryObject<Item> A_BUSH_LOG = ITEMS.register("a_bush_log", () -> new BlockItem(ImmortalersDelightBlocks.A_BUSH_LOG.get(), new Item.Properties()));
    public static final RegistryObject<Item> ABUSH_CUTTING = ITEMS.register("abush_cutting", () -> new BlockItem(ImmortalersDelightBlocks.ABUSH_CUTTING.get(), new Item.Properties()));
    public static final RegistryObject<Item> ABUSH = ITEMS.register("abush", () -> new BlockItem(ImmortalersDelightBlocks.ABUSH.get(), new Item.Properties()));
    public static final RegistryObject<Item> LEISAMBOO_STALK = ITEMS.register("leisamboo_stalk", () -> new BlockItem(ImmortalersDelightBlocks.LEISAMBOO_STALK.get(), new Item.Properties()));
    public static final RegistryObject<Item> OXYGRAPE = ITEMS.register("oxygrape", () -> new BlockItem(ImmortalersDelightBlocks.OXYGRAPE.get(), new Item.Properties()));
}
