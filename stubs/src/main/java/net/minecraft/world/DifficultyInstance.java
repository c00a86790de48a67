// Stand-in for Minecraft's difficulty at a place: the level's difficulty.
package net.minecraft.world;

public record DifficultyInstance(Difficulty difficulty) {
}
