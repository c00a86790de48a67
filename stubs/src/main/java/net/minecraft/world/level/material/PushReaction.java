// Stand-in for Minecraft's reactions to being pushed by a piston.
package net.minecraft.world.level.material;

public enum PushReaction {
    IGNORE
}
