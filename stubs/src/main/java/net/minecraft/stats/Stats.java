// Stand-in for Minecraft's statistics: the custom ones are ids, the others kinds counted per value.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class Stats {
    public static final ResourceLocation f_12952_ = new ResourceLocation("interact_with_grindstone");
    public static final StatType<Item> f_12982_ = new StatType<>("minecraft.used");
}
