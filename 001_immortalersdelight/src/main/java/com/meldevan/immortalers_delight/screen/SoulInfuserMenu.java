/*
 * Lays out nine infuser slots, then 27 inventory slots, then 9 hotbar slots, so menu indices run
 * 0-8 for the infuser, 9-35 for the inventory and 36-44 for the hotbar. The server builds the menu
 * around the infuser's container, and the client builds it around an empty nine-slot one.
 * Shift-clicking uses SLOTS as the boundary between the infuser's slots and the player's.
 */
package com.meldevan.immortalers_delight.screen;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The soul infuser's menu: its 3x3 slots over the player's inventory and hotbar.
 */
public class SoulInfuserMenu extends AbstractContainerMenu {
    /**
     * The infuser's slot count, and also the first menu index that belongs to the player.
     */
    public static final int SLOTS = 9;

    private final Container container;

    /**
     * The client's menu, made from the block position the server sends; it gets its own empty
     * slots, which the server's menu fills.
     */
    public SoulInfuserMenu(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        this(containerId, inventory, new SimpleContainer(SLOTS));
    }

    public SoulInfuserMenu(int containerId, Inventory inventory, Container container) {
        super(ImmortalersDelightMenuTypes.SOUL_INFUSER_MENU.get(), containerId);
        m_38869_(container, SLOTS);
        this.container = container;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Index col + row*3 runs from 0 to 8, left to right and top to bottom, at 18-pixel
                // spacing from (62, 17). For example, row 1, col 2 is slot 5 at (98, 35).
                m_38897_(new Slot(container, col + row * 3, 62 + col * 18, 17 + row * 18));
            }
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The +9 skips the hotbar's inventory indices 0-8. For example, row 2, col 8 is
                // inventory index 35 at (152, 120).
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Inventory indices 0-8 go in one row at y 142, below the main inventory.
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    /** A shift-click moves the stack between the infuser's slots and the player's. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack moved = stack.m_41777_();
        // A stack from an infuser slot goes to menu indices SLOTS to the end, and one from a
        // player slot goes to indices 0-8. A false result returns the empty stack.
        if (index < SLOTS ? !m_38903_(stack, SLOTS, this.f_38839_.size(), true) : !m_38903_(stack, 0, SLOTS, false)) {
            return ItemStack.f_41583_;
        }
        // Only a stack left with nothing in it clears the slot.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        // Returns the copy taken before the move, so the caller sees what the slot held rather
        // than what is left.
        return moved;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Whether the menu stays open is left entirely to the wrapped container.
        return container.m_6542_(player);
    }
}
