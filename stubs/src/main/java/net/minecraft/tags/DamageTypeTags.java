// Stand-in for Minecraft's damage type tags, named by their field names.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> f_268630_ = new TagKey<>(new ResourceLocation("f_268630_"));
    public static final TagKey<DamageType> f_268490_ = new TagKey<>(new ResourceLocation("f_268490_"));
    public static final TagKey<DamageType> f_268738_ = new TagKey<>(new ResourceLocation("f_268738_"));
}
