// Stand-in for Minecraft's block tags, read from the tag files (data/NAMESPACE/tags/blocks).
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> f_144274_ = new TagKey<>(new ResourceLocation("dirt"));
    public static final TagKey<Block> f_13029_ = new TagKey<>(new ResourceLocation("sand"));

    /** Forge: the key of a block tag by its id. */
    public static TagKey<Block> create(ResourceLocation name) {
        return new TagKey<>(name);
    }
}
