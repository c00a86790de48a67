// Stand-in for Minecraft's baked quad: one face showing a sprite (null direction: not on a face of the block).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public record BakedQuad(TextureAtlasSprite sprite, Direction direction) {
}
