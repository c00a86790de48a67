/*
 * Lays out a 12x9 grid of 108 container slots above the player's 27 inventory slots and 9 hotbar
 * slots, and moves stacks between the two groups. The two short constructors back the grid with a
 * blank SimpleContainer of the same size, while the three-argument constructor uses the container
 * it is given. The container is called with the player on construction and again on removal, and
 * the validity check is delegated to it.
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

public class LargeCabinetMenu extends AbstractContainerMenu {
    public static final int COLUMNS = 12;
    public static final int ROWS = 9;
    public static final int TOTAL_CONTAINER_SLOTS = COLUMNS * ROWS;

    private final Container container;

    public LargeCabinetMenu(int containerId, Inventory playerInventory) {
        // Both short constructors pass an empty container of 108 slots; the buffer argument is not
        // read.
        this(containerId, playerInventory, new SimpleContainer(TOTAL_CONTAINER_SLOTS));
    }

    public LargeCabinetMenu(int id, Inventory inventory, FriendlyByteBuf friendlyByteBuf) {
        this(id, inventory, new SimpleContainer(TOTAL_CONTAINER_SLOTS));
    }

    public LargeCabinetMenu(int containerId, Inventory playerInventory, Container container) {
        super(ImmortalersDelightMenuTypes.LARGE_CABINET_MENU.get(), containerId);
        // Called before any slot is added, with the full 108-slot size the grid needs.
        m_38869_(container, TOTAL_CONTAINER_SLOTS);
        this.container = container;
        container.m_5856_(playerInventory.f_35978_);

        // 添加容器槽位（12x9）
        int containerStartX = 8;
        int containerStartY = 11;
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLUMNS; col++) {
                // Slots are numbered row by row: index 13 is row 1, column 1, at x 26, y 29.
                int index = col + row * COLUMNS;
                int x = containerStartX + col * 18;
                int y = containerStartY + row * 18;
                this.m_38897_(new Slot(container, index, x, y));
            }
        }

        // 添加玩家物品栏槽位
        int playerInvStartX = 36;
        // Sits below the grid, which ends at y 11 + 9 * 18 = 173.
        int playerInvStartY = 176;

        // 主物品栏（3行9列）
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The offset of 9 skips the hotbar indices 0 to 8, which the next loop adds.
                int index = col + row * 9 + 9;
                int x = playerInvStartX + col * 18;
                int y = playerInvStartY + row * 18;
                this.m_38897_(new Slot(playerInventory, index, x, y));
            }
        }

        // 快捷栏（1行9列）
        int hotbarStartY = playerInvStartY + 58;
        for (int col = 0; col < 9; col++) {
            int x = playerInvStartX + col * 18;
            this.m_38897_(new Slot(playerInventory, col, x, hotbarStartY));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int slotIndex) {
        ItemStack itemStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(slotIndex);
        if (slot != null && slot.m_6657_()) {
            ItemStack slotItem = slot.m_7993_();
            itemStack = slotItem.m_41777_();

            // 处理容器槽位（0-107）
            if (slotIndex < TOTAL_CONTAINER_SLOTS) {
                if (!this.m_38903_(slotItem, TOTAL_CONTAINER_SLOTS, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // 从玩家物品栏转移到容器槽位
                if (!this.m_38903_(slotItem, 0, TOTAL_CONTAINER_SLOTS, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (slotItem.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }
        return itemStack;
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        // Paired with the call made in the constructor, and made after the base removal.
        container.m_5785_(player);
    }

    public Container getContainer() {
        return container;
    }
}
