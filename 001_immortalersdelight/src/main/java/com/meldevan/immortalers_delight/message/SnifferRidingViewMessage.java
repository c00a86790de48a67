/*
 * Carries an entity id and a first-person flag, written as an int then a boolean, and decode must
 * read them back in that same order. handle looks up the sender inside the queued work and passes
 * the flag on through the SnifferRidingView that the sender's vehicle implements; with no sender,
 * nothing happens.
 */
package com.meldevan.immortalers_delight.message;

import java.util.function.Supplier;

import com.meldevan.immortalers_delight.api.SnifferRidingView;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: whether the rider of the sniffer with this entity id looks in first person.
 */
public class SnifferRidingViewMessage {
    private final int id;
    private final boolean firstPerson;

    public SnifferRidingViewMessage(int id, boolean firstPerson) {
        this.id = id;
        this.firstPerson = firstPerson;
    }

    public static void encode(SnifferRidingViewMessage message, FriendlyByteBuf buf) {
        buf.writeInt(message.id);
        buf.writeBoolean(message.firstPerson);
    }

    public static SnifferRidingViewMessage decode(FriendlyByteBuf buf) {
        return new SnifferRidingViewMessage(buf.readInt(), buf.readBoolean());
    }

    public static void handle(SnifferRidingViewMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // Only the sniffer the sender rides takes the sender's view.
            if (player != null && player.m_20202_() instanceof SnifferRidingView view && player.m_20202_().m_19879_() == message.id) {
                // The sender goes along with the flag, so the vehicle is told which rider it came
                // from.
                view.immortalersDelight$setFirstPersonRider(player, message.firstPerson);
            }
        });
        // Set outside the queued work, so the packet counts as handled before the lookup runs.
        context.get().setPacketHandled(true);
    }

    @Override
    public String toString() {
        return "SnifferRidingViewMessage(" + id + ", " + firstPerson + ")";
    }
}
