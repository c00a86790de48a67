// Stand-in for Minecraft's server: an overworld and a nether that tick between the server tick events and save to the host's world, and the recipes read at its start.
package net.minecraft.server;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Map<String, ServerLevel> levels = new LinkedHashMap<>();
    private final RecipeManager recipes = new RecipeManager();

    /** The world is each dimension's data files by name; the same world may be run again by a new server. */
    public MinecraftServer(Map<String, Map<String, CompoundTag>> world) {
        ServerLifecycleHooks.currentServer = this;
        for (String dimension : new String[]{"minecraft:overworld", "minecraft:the_nether"}) {
            ServerLevel level = new ServerLevel(this, dimension, world.computeIfAbsent(dimension, key -> new HashMap<>()));
            levels.put(dimension, level);
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        levels.values().forEach(ServerLevel::loadSaved);
    }

    public RecipeManager m_129894_() {
        return recipes;
    }

    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    public ServerLevel m_129783_() {
        return levels.get("minecraft:overworld");
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels.values();
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        levels.values().forEach(ServerLevel::tick);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void saveAllChunks() {
        levels.values().forEach(ServerLevel::save);
    }

    /** Stopping saves once more. */
    public void stopServer() {
        saveAllChunks();
        ServerLifecycleHooks.currentServer = null;
    }
}
