// Stand-in for Minecraft's atlas sprite: the texture it shows.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation contents) {
    @Override
    public String toString() {
        return contents.toString();
    }
}
