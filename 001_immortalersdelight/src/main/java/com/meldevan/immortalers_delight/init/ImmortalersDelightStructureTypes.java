/*
 * Registers the structure type that lets worldgen data decode TerrainCheckedRuinsStructure,
 * through a deferred register that must be attached to the mod event bus before the type exists.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.world.structure.TerrainCheckedRuinsStructure;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ImmortalersDelightStructureTypes {
    public static final DeferredRegister<StructureType<?>> REGISTRY = DeferredRegister.create(Registries.f_256938_, "immortalers_delight");

    public static final RegistryObject<StructureType<TerrainCheckedRuinsStructure>> TERRAIN_CHECKED_RUINS =
            REGISTRY.register("terrain_checked_ruins", () -> () -> TerrainCheckedRuinsStructure.CODEC);

    private ImmortalersDelightStructureTypes() {}
}
