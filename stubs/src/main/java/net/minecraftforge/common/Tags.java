// Stand-in for Forge's common tags.
package net.minecraftforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class Tags {
    public static class Blocks {
        public static final TagKey<net.minecraft.world.level.block.Block> NETHERRACK = new TagKey<>(new ResourceLocation("forge", "netherrack"));
    }
}
