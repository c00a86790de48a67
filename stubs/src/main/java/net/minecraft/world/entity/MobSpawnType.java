// Stand-in for Minecraft's reasons a mob is spawned.
package net.minecraft.world.entity;

public enum MobSpawnType {
    MOB_SUMMONED
}
