package com.meldevan.immortalers_delight.message;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server to client: an effect the client shows, by type (4: the stun overlay) with its value
 * (for the stun, its ticks; 0 ends it). Nothing on the client reads it yet, so the handler only
 * takes the message.
 */
public class ImmortalersEffectMessage {
    private final int type;
    private final int val;

    public ImmortalersEffectMessage(int type, int val) {
        this.type = type;
        this.val = val;
    }

    public static void encode(ImmortalersEffectMessage message, FriendlyByteBuf buf) {
        buf.writeInt(message.type);
        buf.writeInt(message.val);
    }

    public static ImmortalersEffectMessage decode(FriendlyByteBuf buf) {
        return new ImmortalersEffectMessage(buf.readInt(), buf.readInt());
    }

    public static void handle(ImmortalersEffectMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
    }

    @Override
    public String toString() {
        return "ImmortalersEffectMessage(" + type + ", " + val + ")";
    }
}
