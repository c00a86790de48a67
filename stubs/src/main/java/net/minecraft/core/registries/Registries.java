// Stand-in for Minecraft's registry keys of the registries Forge has no field for; the host posts their registry events too.
package net.minecraft.core.registries;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import standin.Data;

public class Registries {
    /** Damage types: the game's own, and each mod's read from its data/NAMESPACE/damage_type files. */
    public static final ResourceKey<Registry<DamageType>> f_268580_ = new ResourceKey<>(new ResourceLocation("damage_type"),
            new standin.Registry<DamageType>("damage_type", id -> Data.files(id, "damage_type").stream().findFirst()
                    .map(file -> new DamageType(file.get("message_id").getAsString(), Set.of())).orElse(null)));
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = ResourceKey.createRegistryKey("worldgen/structure_type");
}
