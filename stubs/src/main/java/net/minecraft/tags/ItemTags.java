// Stand-in for Minecraft's item tags, read from the tag files (data/NAMESPACE/tags/items).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> f_271540_ = new TagKey<>(new ResourceLocation("tools"));
    public static final TagKey<Item> f_13154_ = create(new ResourceLocation("soul_fire_base_blocks"));

    /** Forge: the key of an item tag by its id. */
    public static TagKey<Item> create(ResourceLocation name) {
        return new TagKey<>(name);
    }
}
