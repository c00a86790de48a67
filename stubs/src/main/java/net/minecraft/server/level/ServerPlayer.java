// Stand-in for Minecraft's player on the server side: its clicks, and the menus it opens, each paired with the client's.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode f_8941_ = new ServerPlayerGameMode();
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
        this.f_8924_ = level.m_7654_();
    }

    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        return openMenu(provider, null);
    }

    /**
     * Opens the provider's menu here, then its pair on the client, made by the menu's type from the
     * extra data (Forge's NetworkHooks.openScreen writes some; the game's own open has none).
     */
    public OptionalInt openMenu(MenuProvider provider, FriendlyByteBuf extraData) {
        if (f_36096_ != f_36095_) {
            m_6915_();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.m_7208_(containerCounter, m_150109_(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        f_36096_ = menu;
        Minecraft client = Minecraft.m_91087_();
        if (client != null && client.m_91403_() != null) {
            client.m_91403_().openMenu(menu.f_38840_, menu.m_6772_(), provider.m_5446_(), extraData, m_150109_());
        }
        return OptionalInt.of(containerCounter);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    /** Closes the open menu here only, for one the server opens next in its place. */
    public void m_9230_() {
        f_36096_.m_6877_(this);
        super.m_6915_();
    }

    /** As in the game, the open menu's changes reach the client at each tick. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_36096_.m_38946_();
    }

    /** Closes the open menu here and on the client, with its screen. */
    @Override
    public void m_6915_() {
        f_36096_.m_6877_(this);
        super.m_6915_();
        Minecraft client = Minecraft.m_91087_();
        if (client != null) {
            client.menu = null;
            if (client.f_91080_ instanceof AbstractContainerScreen) {
                client.m_91152_(null);
            }
        }
    }
}
