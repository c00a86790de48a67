// Stand-in for Minecraft's template pool, known by its id (the stand-in places no templates).
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public record StructureTemplatePool(ResourceLocation id) {
    public static final Codec<Holder<StructureTemplatePool>> f_210555_ = json -> Holder.m_205709_(new StructureTemplatePool(new ResourceLocation(json.getAsString())));
}
