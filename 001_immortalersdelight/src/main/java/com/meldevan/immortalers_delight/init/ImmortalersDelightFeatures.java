/*
 * Registers the mod's only world-gen feature, the oxygrape feature. Its configuration is a
 * ProbabilityFeatureConfiguration, a single chance value set by whatever data places the feature.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.world.feature.OxygrapeFeature;

import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(ForgeRegistries.FEATURES, "immortalers_delight");

    public static final RegistryObject<Feature<ProbabilityFeatureConfiguration>> OXYGRAPE = FEATURES.register("oxygrape", OxygrapeFeature::new);
}
