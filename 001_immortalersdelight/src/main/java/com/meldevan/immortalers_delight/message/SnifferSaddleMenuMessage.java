/*
 * Carries three ints, entity id, container id and page index, in that order for both encode and
 * decode. handle works in queued work: the page index is checked against
 * SnifferSaddleStorage.Page.values() first. Then a negative id sends the container id to
 * switchPage, and any other id is looked up in the sender's level; when that entity is a Sniffer,
 * its saddle storage opens at the page.
 */
package com.meldevan.immortalers_delight.message;

import java.util.function.Supplier;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;
import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: opens a saddle page of the ridden sniffer named by entity id, or, with id -1,
 * switches the open saddle menu named by container id to another page.
 */
public class SnifferSaddleMenuMessage {
    private final int id;
    private final int containerId;
    private final int page;

    public SnifferSaddleMenuMessage(int id, int containerId, int page) {
        this.id = id;
        this.containerId = containerId;
        this.page = page;
    }

    public static void encode(SnifferSaddleMenuMessage message, FriendlyByteBuf buf) {
        buf.writeInt(message.id);
        buf.writeInt(message.containerId);
        buf.writeInt(message.page);
    }

    public static SnifferSaddleMenuMessage decode(FriendlyByteBuf buf) {
        return new SnifferSaddleMenuMessage(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(SnifferSaddleMenuMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            SnifferSaddleStorage.Page[] pages = SnifferSaddleStorage.Page.values();
            // With, say, three pages, index 3 or -1 ends here, so both branches get a real Page.
            if (player == null || message.page < 0 || message.page >= pages.length) {
                return;
            }
            // Any negative id takes this branch, not only -1, and the container id is used only
            // here.
            if (message.id < 0) {
                SnifferSaddleStorage.switchPage(player, message.containerId, pages[message.page]);
            } else if (player.m_9236_().m_6815_(message.id) instanceof Sniffer sniffer) {
                ((ISnifferSaddleData) sniffer).immortalersDelight$getSaddleStorage().open(player, pages[message.page], true);
            }
        });
        context.get().setPacketHandled(true);
    }

    @Override
    public String toString() {
        return "SnifferSaddleMenuMessage(" + id + ", " + containerId + ", " + page + ")";
    }
}
