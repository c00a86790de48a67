// Stand-in for Minecraft's server level: ticks its scheduled block ticks, random block ticks, entities and block entities between the level tick events, keeps its saved data, blocks and block entities, and counts the particles sent (its clients get them as packets).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;

public class ServerLevel extends Level implements WorldGenLevel, ServerLevelAccessor {
    private final MinecraftServer server;
    private final String dimension;
    private final DimensionDataStorage dataStorage;
    private final Map<String, CompoundTag> files;
    public final List<ParticleOptions> particlesSent = new ArrayList<>();
    /** The particle packets sent to the players that the clients have not had yet. */
    public final List<ParticlePacket> particlePackets = new ArrayList<>();

    public record ParticlePacket(ParticleOptions options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
    }

    public ServerLevel(MinecraftServer server, String dimension, Map<String, CompoundTag> dataFiles) {
        // The overworld's build height and full sky light; the nether's lower height and no sky
        super(false, dimension.equals("minecraft:overworld") ? -64 : 0, dimension.equals("minecraft:overworld") ? 320 : 256,
                dimension.equals("minecraft:overworld") ? 15 : 0);
        this.server = server;
        this.dimension = dimension;
        this.dataStorage = new DimensionDataStorage(dataFiles);
        this.files = dataFiles;
        ListTag savedBlocks = dataFiles.getOrDefault("blocks", new CompoundTag()).m_128437_("Blocks", 10);
        for (int i = 0; i < savedBlocks.size(); i++) {
            CompoundTag block = savedBlocks.m_128728_(i);
            blocks.put(new BlockPos(block.m_128451_("X"), block.m_128451_("Y"), block.m_128451_("Z")), Block.m_49803_(block.m_128451_("State")));
        }
    }

    /** The saved block entities and entities are made once the server has all its levels, as the game loads them with their chunks. */
    public void loadSaved() {
        ListTag savedBlocks = files.getOrDefault("blocks", new CompoundTag()).m_128437_("Blocks", 10);
        for (int i = 0; i < savedBlocks.size(); i++) {
            CompoundTag block = savedBlocks.m_128728_(i);
            BlockPos pos = new BlockPos(block.m_128451_("X"), block.m_128451_("Y"), block.m_128451_("Z"));
            if (m_8055_(pos).m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.m_142194_(pos, m_8055_(pos));
                blockEntity.m_142339_(this);
                blockEntity.m_142466_(block.m_128469_("BlockEntity"));
                blockEntities.put(pos, blockEntity);
            }
        }
        ListTag saved = files.getOrDefault("entities", new CompoundTag()).m_128437_("Entities", 10);
        for (int i = 0; i < saved.size(); i++) {
            EntityType.m_20645_(saved.m_128728_(i), this, entity -> {
                entities.add(entity);
                return entity;
            });
        }
    }

    @Override
    public ResourceKey<Level> m_46472_() {
        return dimension.equals("minecraft:the_nether") ? f_46429_ : f_46428_;
    }

    public Iterable<Entity> m_8583_() {
        return List.copyOf(entities);
    }

    public MinecraftServer m_7654_() {
        return server;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.m_129894_();
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public Entity m_8791_(UUID uuid) {
        return entities.stream().filter(entity -> !entity.m_213877_() && entity.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        for (int i = 0; i < count; i++) {
            particlesSent.add(type);
        }
        particlePackets.add(new ParticlePacket(type, x, y, z, count, xDist, yDist, zDist, speed));
        return (int) entities.stream().filter(ServerPlayer.class::isInstance).count();
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        for (ScheduledTick due : scheduledTicks.stream().filter(t -> t.due() <= gameTime).toList()) {
            scheduledTicks.remove(due);
            BlockState state = m_8055_(due.pos());
            if (state.m_60713_(due.block())) {
                state.m_222963_(this, due.pos(), f_46441_);
            }
        }
        // The game's rate: 3 random ticks per 16x16x16 section each tick
        for (Map.Entry<BlockPos, BlockState> block : List.copyOf(blocks.entrySet())) {
            if (block.getValue().m_60823_() && f_46441_.m_188503_(4096) < 3 && m_8055_(block.getKey()) == block.getValue()) {
                block.getValue().m_222972_(this, block.getKey(), f_46441_);
            }
        }
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                entity.setOldPosAndRot();
                entity.f_19797_++;
                entity.m_8119_();
                tickPassengers(entity);
            }
        }
        tickBlockEntities();
        entities.stream().filter(Entity::m_213877_).forEach(entity -> eventsAndSounds.add("removed " + entity + " at " + entity.m_20182_()));
        entities.removeIf(Entity::m_213877_);
        MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this));
    }

    /** As in the game, riders tick after their vehicle, and are then sat on it. */
    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : vehicle.m_20197_()) {
            if (!passenger.m_213877_()) {
                passenger.setOldPosAndRot();
                passenger.f_19797_++;
                passenger.m_6083_();
                tickPassengers(passenger);
            }
        }
    }

    /** Its blocks with their block entities, and its entities but the players, are saved with it and loaded when the world starts again. As in the game, the saved data is written before LevelEvent.Save, so what listeners hand over is written at the next save. */
    public void save() {
        dataStorage.save();
        ListTag saved = new ListTag();
        for (Entity entity : entities) {
            CompoundTag tag = new CompoundTag();
            if (!(entity instanceof Player) && entity.m_20086_(tag)) {
                saved.add(tag);
            }
        }
        CompoundTag file = new CompoundTag();
        file.m_128365_("Entities", saved);
        files.put("entities", file);
        ListTag savedBlocks = new ListTag();
        blocks.forEach((pos, state) -> {
            CompoundTag block = new CompoundTag();
            block.m_128405_("X", pos.m_123341_());
            block.m_128405_("Y", pos.m_123342_());
            block.m_128405_("Z", pos.m_123343_());
            block.m_128405_("State", Block.m_49956_(state));
            if (blockEntities.containsKey(pos)) {
                block.m_128365_("BlockEntity", blockEntities.get(pos).m_187482_());
            }
            savedBlocks.add(block);
        });
        CompoundTag blockFile = new CompoundTag();
        blockFile.m_128365_("Blocks", savedBlocks);
        files.put("blocks", blockFile);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Save(this));
    }

    @Override
    public String toString() {
        return "ServerLevel[" + dimension + "]";
    }
}
