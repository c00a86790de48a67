// Stand-in for Minecraft's block entity: the data a block keeps beside its state.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
}
