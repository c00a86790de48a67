// Stand-in for Minecraft's registry keys of the registries Forge has no field for; the host posts their registry events too.
package net.minecraft.core.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import standin.DataRegistry;

public class Registries {
    public static final ResourceKey<Registry<DamageType>> f_268580_ = new ResourceKey<>(new ResourceLocation("damage_type"),
            new DataRegistry<>("damage_type", json -> new DamageType(json.get("message_id").getAsString(), Set.of())));
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = ResourceKey.createRegistryKey("worldgen/structure_type");
}
