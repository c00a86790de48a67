/*
 * The message carries one int, the tool slot index, written and read as a single int. handle takes
 * the sender at once but runs the swap in queued work, where it drops a null sender or a slot
 * outside 0 to MAX_TOOL_SLOT - 1, then finds the bag from the record PlayerMixin keeps on the
 * player.
 */
package com.meldevan.immortalers_delight.message;

import com.meldevan.immortalers_delight.api.IPlayerLastAntiqueSlot;
import com.meldevan.immortalers_delight.item.antique.AntiqueBagHandler;
import com.meldevan.immortalers_delight.item.antique.AntiqueBagItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client to server: a tool key was pressed. The sender's main hand swaps with that tool slot of the
 * bag the last bag tick picked, when the hand is empty or holds a tool.
 */
public class AntiqueToolKeyC2SPackage {
    private final int slot;

    public AntiqueToolKeyC2SPackage(int slot) {
        this.slot = slot;
    }

    public static void encode(AntiqueToolKeyC2SPackage message, FriendlyByteBuf buf) {
        buf.writeInt(message.slot);
    }

    public static AntiqueToolKeyC2SPackage decode(FriendlyByteBuf buf) {
        return new AntiqueToolKeyC2SPackage(buf.readInt());
    }

    public static void handle(AntiqueToolKeyC2SPackage message, Supplier<NetworkEvent.Context> context) {
        ServerPlayer player = context.get().getSender();
        context.get().enqueueWork(() -> {
            // Slot -1, or MAX_TOOL_SLOT itself, ends here.
            if (player == null || message.slot < 0 || message.slot >= AntiqueBagItem.MAX_TOOL_SLOT) {
                return;
            }
            ItemStack bag = AntiqueBagHandler.getRealBag(((IPlayerLastAntiqueSlot) player).getLastAntiqueSlot(), player);
            ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
            // Unless what comes back is an AntiqueBagItem stack and the hand passes this test,
            // nothing moves.
            if (bag.m_41720_() instanceof AntiqueBagItem bagItem && (held.m_41619_() || held.m_204117_(ItemTags.f_271540_))) {
                ItemStackHandler tools = bagItem.getToolSlot(bag);
                // The tool is read before the slot is overwritten; doing these steps the other way
                // round would lose it.
                ItemStack tool = tools.getStackInSlot(message.slot);
                tools.setStackInSlot(message.slot, held);
                player.m_21008_(InteractionHand.MAIN_HAND, tool);
            }
        });
        // Marked handled at once, before the queued work has run.
        context.get().setPacketHandled(true);
    }

    @Override
    public String toString() {
        return "AntiqueToolKeyC2SPackage(" + slot + ")";
    }
}
