// Stand-in for Minecraft's player abilities: creative instant building.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35937_;
}
