// Stand-in for Minecraft's level on the client: copies of the server's entities and blocks (with their block entities), brought up to date as the game's entity and chunk packets do, its block entities ticked, and the particles the server sent, made by the particle engine.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) {
        super(true, server.m_141937_(), 320, 15);
        this.server = server;
    }

    @Override
    public ResourceKey<Level> m_46472_() {
        return server.m_46472_();
    }

    public Iterable<Entity> m_104735_() {
        return List.copyOf(entities);
    }

    /** A particle sent to the client is made by the particle engine. */
    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        Minecraft.m_91087_().f_91061_.m_107370_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    /** So is one asked for with or without force (which only lifts the game's limit on distance and count). */
    @Override
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        m_7106_(particle, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public RecipeManager m_7465_() {
        return server.m_7465_();
    }

    @Override
    public void tickBlockEntities() {
        super.tickBlockEntities();
    }

    /**
     * Makes a copy of each new server entity under its id (the player's copy is the client's own
     * player), drops the copies of removed ones, and copies places, synced data and riding.
     */
    public void sync(Entity serverPlayer, LocalPlayer player) {
        List<Entity> present = new ArrayList<>();
        for (Entity entity : server.m_8583_()) {
            Entity copy = m_6815_(entity.m_19879_());
            if (copy == null) {
                copy = entity == serverPlayer ? player : entity.m_6095_().m_20615_(this);
                if (copy == null) {
                    continue;
                }
                copy.m_20234_(entity.m_19879_());
                entities.add(copy);
            }
            copy.m_7678_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity.m_146908_(), entity.m_146909_());
            entity.m_20088_().copyTo(copy.m_20088_());
            present.add(copy);
        }
        entities.retainAll(present);
        // The blocks, as the game's chunk and block update packets bring them: each changed state is set here, with
        // its block entity; the server already updated the neighbours
        server.placedBlocks().forEach((pos, state) -> m_7731_(pos, state, 18));
        List.copyOf(blocks.keySet()).stream().filter(pos -> server.m_8055_(pos).m_60795_()).forEach(pos -> m_7731_(pos, Blocks.f_50016_.m_49966_(), 18));
        // The particle packets: none spread means one particle moving along the spread times the speed
        for (ServerLevel.ParticlePacket packet : List.copyOf(server.particlePackets)) {
            if (packet.count() == 0) {
                m_7106_(packet.options(), packet.x(), packet.y(), packet.z(), packet.speed() * packet.xDist(), packet.speed() * packet.yDist(), packet.speed() * packet.zDist());
            }
            for (int i = 0; i < packet.count(); i++) {
                m_7106_(packet.options(), packet.x() + f_46441_.m_188583_() * packet.xDist(), packet.y() + f_46441_.m_188583_() * packet.yDist(), packet.z() + f_46441_.m_188583_() * packet.zDist(),
                        f_46441_.m_188583_() * packet.speed(), f_46441_.m_188583_() * packet.speed(), f_46441_.m_188583_() * packet.speed());
            }
        }
        server.particlePackets.clear();
        for (Entity entity : server.m_8583_()) {
            Entity copy = m_6815_(entity.m_19879_());
            Entity vehicle = entity.m_20202_() == null ? null : m_6815_(entity.m_20202_().m_19879_());
            if (copy != null && copy.m_20202_() != vehicle) {
                copy.m_8127_();
                if (vehicle != null) {
                    copy.m_7998_(vehicle, true);
                }
            }
        }
    }
}
