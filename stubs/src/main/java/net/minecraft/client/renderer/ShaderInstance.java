// Stand-in for Minecraft's shader: read from assets/NAMESPACE/shaders/core/NAME.json with its vertex format; the program itself is not compiled.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.InputStream;

import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

public class ShaderInstance {
    private final String name;

    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException {
        ResourceLocation file = new ResourceLocation(name.m_135827_(), "shaders/core/" + name.m_135815_() + ".json");
        try (InputStream in = provider.m_215595_(file)) {
            // The contents are discarded unparsed; Minecraft parses this JSON and fails on a
            // malformed file.
            in.readAllBytes();
        }
        this.name = name + " (" + format.name() + ")";
    }

    @Override
    public String toString() {
        return "shader " + name;
    }
}
