// Stand-in for Minecraft's server level: ticks its entities between the level tick events, keeps its saved data and counts the particles sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final String dimension;
    private final DimensionDataStorage dataStorage;
    public final List<ParticleOptions> particlesSent = new ArrayList<>();

    public ServerLevel(MinecraftServer server, String dimension, Map<String, CompoundTag> dataFiles) {
        super(false);
        this.server = server;
        this.dimension = dimension;
        this.dataStorage = new DimensionDataStorage(dataFiles);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public Entity m_8791_(UUID uuid) {
        return entities.stream().filter(entity -> entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        for (int i = 0; i < count; i++) {
            particlesSent.add(type);
        }
        return (int) entities.stream().filter(ServerPlayer.class::isInstance).count();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_()) {
                entity.setOldPosAndRot();
                entity.f_19797_++;
                entity.m_8119_();
            }
        }
        entities.stream().filter(Entity::m_213877_).forEach(entity -> eventsAndSounds.add("removed " + entity + " at " + entity.m_20182_()));
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    /** As in the game, the saved data is written before LevelEvent.Save, so what listeners hand over is written at the next save. */
    public void save() {
        dataStorage.save();
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(this));
    }

    @Override
    public String toString() {
        return "ServerLevel[" + dimension + "]";
    }
}
