// Stand-in for Minecraft's use animations of items.
package net.minecraft.world.item;

public enum UseAnim {
    NONE, BOW, BRUSH
}
