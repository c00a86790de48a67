package com.meldevan.immortalers_delight.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;

public class ImmortalersDelightTags {
    public static class Items {
        public static final TagKey<net.minecraft.world.item.Item> FORGE_BREAD = ItemTags.create(new ResourceLocation("forge", "bread"));
        public static final TagKey<net.minecraft.world.item.Item> CAN_ADD_TO_BREAD = ItemTags.create(new ResourceLocation("immortalers_delight", "can_add_to_bread"));
    }
}
