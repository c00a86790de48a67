/*
 * Holds the mod's single network channel, immortalers_delight:main, and registers its five message
 * types, each with its own encode, decode and handle methods. getChannel and sendMSGToServer use
 * the same static channel. register must run before any of these messages is sent.
 */
package com.meldevan.immortalers_delight.network;

import com.meldevan.immortalers_delight.message.AntiqueToolKeyC2SPackage;
import com.meldevan.immortalers_delight.message.ImmortalersEffectMessage;
import com.meldevan.immortalers_delight.message.KeyAuxiliaryMessage;
import com.meldevan.immortalers_delight.message.SnifferRidingViewMessage;
import com.meldevan.immortalers_delight.message.SnifferSaddleMenuMessage;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one channel; messages are registered at common setup.
 */
public class ImmortalersNetwork {
    public static final NetworkProxy PROXY = new NetworkProxy();
    /**
     * The channel sends this string as its version, and both acceptance predicates compare the
     * peer's version to it with equals. A peer reporting anything but "1" is therefore refused on
     * either side.
     */
    private static final String PROTOCOL_VERSION = "1";
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("immortalers_delight", "main"), () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public static SimpleChannel getChannel() {
        return CHANNEL;
    }

    public static void register() {
        // Discriminators 0 to 4 identify each message on the wire. Both sides must register the
        // same classes under the same numbers, so renumbering or reordering these lines breaks
        // messaging with a differently built peer.
        CHANNEL.registerMessage(0, ImmortalersEffectMessage.class, ImmortalersEffectMessage::encode, ImmortalersEffectMessage::decode, ImmortalersEffectMessage::handle);
        CHANNEL.registerMessage(1, SnifferRidingViewMessage.class, SnifferRidingViewMessage::encode, SnifferRidingViewMessage::decode, SnifferRidingViewMessage::handle);
        CHANNEL.registerMessage(2, SnifferSaddleMenuMessage.class, SnifferSaddleMenuMessage::encode, SnifferSaddleMenuMessage::decode, SnifferSaddleMenuMessage::handle);
        CHANNEL.registerMessage(3, KeyAuxiliaryMessage.class, KeyAuxiliaryMessage::encode, KeyAuxiliaryMessage::decode, KeyAuxiliaryMessage::handle);
        CHANNEL.registerMessage(4, AntiqueToolKeyC2SPackage.class, AntiqueToolKeyC2SPackage::encode, AntiqueToolKeyC2SPackage::decode, AntiqueToolKeyC2SPackage::handle);
    }

    /**
     * Only message objects of the five types registered above can go through this channel.
     */
    public static void sendMSGToServer(Object message) {
        CHANNEL.sendToServer(message);
    }
}
