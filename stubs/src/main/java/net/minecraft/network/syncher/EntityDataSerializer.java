// Stand-in for Minecraft's synced entity data value type.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
