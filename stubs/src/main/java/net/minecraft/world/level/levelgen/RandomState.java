// Stand-in for Minecraft's world generation random state (the stand-in generates no terrain of its own).
package net.minecraft.world.level.levelgen;

public class RandomState {
}
