// Stand-in for Minecraft's resource key; a registry's key carries the stand-in registry it names.
package net.minecraft.resources;

import standin.Registry;

public record ResourceKey<T>(ResourceLocation location, Registry<?> registry) {
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation location) {
        return new ResourceKey<>(location, registry.registry());
    }

    public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(String name) {
        return new ResourceKey<>(new ResourceLocation(name), new Registry<T>(name));
    }
}
