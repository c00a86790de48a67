// Stand-in for Minecraft's vanilla items, registered under their ids; those the stand-in cannot name, under their field names.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_41996_ = register("f_41996_", new Item(new Item.Properties()));
    public static final Item f_42053_ = register("f_42053_", new Item(new Item.Properties()));
    public static final Item f_42499_ = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item f_42655_ = register("lead", new Item(new Item.Properties()));
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item f_41960_ = register("crafting_table", new Item(new Item.Properties()));
    public static final Item f_41962_ = register("furnace", new Item(new Item.Properties()));
    public static final Item f_42009_ = register("chest", new Item(new Item.Properties()));

    static {
        // Items no mod names, for the host's players and the game's data files
        for (String id : new String[]{"torchflower_seeds", "pitcher_pod", "beef", "cooked_beef"}) {
            register(id, new Item(new Item.Properties()));
        }
    }

    static {
        // Items no mod names, for the host's players and the data files
        for (String id : new String[]{"bread", "sweet_berries", "glass_bottle", "soul_sand", "soul_soil"}) {
            register(id, new Item(new Item.Properties()));
        }
    }

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
