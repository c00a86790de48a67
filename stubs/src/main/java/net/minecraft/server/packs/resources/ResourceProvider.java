// Stand-in for Minecraft's resource provider: opens assets/NAMESPACE/PATH from the class path (the game's and the mods' resource packs).
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

public interface ResourceProvider {
    ResourceProvider CLASS_PATH = id -> {
        InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + id.m_135827_() + "/" + id.m_135815_());
        if (in == null) {
            throw new FileNotFoundException(id.toString());
        }
        return in;
    };

    InputStream m_215595_(ResourceLocation id) throws IOException;
}
