// Stand-in for Minecraft's loot parameters: the level a loot table rolls in.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;

public record LootParams(ServerLevel level) {
}
