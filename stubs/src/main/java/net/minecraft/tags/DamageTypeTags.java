// Stand-in for Minecraft's damage type tags.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268630_ = new TagKey<>(new ResourceLocation("bypasses_effects"));
}
