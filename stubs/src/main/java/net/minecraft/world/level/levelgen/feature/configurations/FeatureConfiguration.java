// Stand-in for Minecraft's feature configuration: the settings a configured feature gives its feature.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {
}
