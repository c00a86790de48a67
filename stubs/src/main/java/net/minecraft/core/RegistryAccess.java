// Stand-in for Minecraft's access to the registries (recipes are handed it; none of the stand-in's need it).
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess f_243945_ = new RegistryAccess() {
    };
}
