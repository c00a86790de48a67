package com.meldevan.immortalers_delight.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The mod's tags; each is filled by its file under data/NAMESPACE/tags.
 */
public class ImmortalersDelightTags {
    public static class Blocks {
        /** What hammers mine at their tool speed. */
        public static final TagKey<Block> MINEABLE_HAMMER = BlockTags.create(new ResourceLocation("immortalers_delight", "mineable/hammer"));
    }

    public static class Items {
        public static final TagKey<Item> FORGE_BREAD = ItemTags.create(new ResourceLocation("forge", "bread"));
        public static final TagKey<Item> CAN_ADD_TO_BREAD = ItemTags.create(new ResourceLocation("immortalers_delight", "can_add_to_bread"));
        /** What the antique bag's antique slots take. */
        public static final TagKey<Item> IS_ANTIQUE = ItemTags.create(new ResourceLocation("immortalers_delight", "is_antique"));
    }
}
