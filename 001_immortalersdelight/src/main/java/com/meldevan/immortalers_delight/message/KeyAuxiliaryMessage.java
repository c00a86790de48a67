package com.meldevan.immortalers_delight.message;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: the auxiliary key went down (type 0) or up (type 1). Nothing on the server
 * reads it yet, so the handler only takes the message.
 */
public class KeyAuxiliaryMessage {
    private final int type;

    public KeyAuxiliaryMessage(int type) {
        this.type = type;
    }

    public static void encode(KeyAuxiliaryMessage message, FriendlyByteBuf buf) {
        buf.writeInt(message.type);
    }

    public static KeyAuxiliaryMessage decode(FriendlyByteBuf buf) {
        return new KeyAuxiliaryMessage(buf.readInt());
    }

    public static void handle(KeyAuxiliaryMessage message, Supplier<NetworkEvent.Context> context) {
        context.get().setPacketHandled(true);
    }

    @Override
    public String toString() {
        return "KeyAuxiliaryMessage(" + type + ")";
    }
}
