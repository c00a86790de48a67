// Stand-in for Minecraft's network packet, handled by a listener of its side.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
