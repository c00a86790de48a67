// Stand-in for Minecraft's client connection to a server; the host has one while its server runs.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}
