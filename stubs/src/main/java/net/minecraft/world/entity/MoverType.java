// Stand-in for Minecraft's causes of an entity's move.
package net.minecraft.world.entity;

public enum MoverType {
    SELF
}
