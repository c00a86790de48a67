// Stand-in for Forge's mod loading context: registers a mod's configs.
package net.minecraftforge.fml;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import standin.ModContainer;

public class ModLoadingContext {
    private final ModContainer container;

    private ModLoadingContext(ModContainer container) {
        this.container = container;
    }

    /**
     * Builds a new context on each call, where Forge returns its thread's current one.
     */
    public static ModLoadingContext get() {
        return new ModLoadingContext(ModContainer.active());
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        container.configs().add(new ModConfig(type, spec, container.modId()));
    }
}
