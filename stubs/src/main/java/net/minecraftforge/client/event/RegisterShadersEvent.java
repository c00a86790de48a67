// Stand-in for Forge's shader registration on the mod bus: each shader is handed back as loaded and kept.
package net.minecraftforge.client.event;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.eventbus.api.Event;

public class RegisterShadersEvent extends Event {
    private final List<ShaderInstance> shaders;

    public RegisterShadersEvent(List<ShaderInstance> shaders) {
        this.shaders = shaders;
    }

    public ResourceProvider getResourceProvider() {
        return ResourceProvider.CLASS_PATH;
    }

    public void registerShader(ShaderInstance shader, Consumer<ShaderInstance> onLoaded) {
        shaders.add(shader);
        onLoaded.accept(shader);
    }
}
