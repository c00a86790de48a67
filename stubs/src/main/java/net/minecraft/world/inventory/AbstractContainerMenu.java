// Stand-in for Minecraft's container menu: its slots, the stack carried by the cursor, clicks and shift-clicks on slots.
package net.minecraft.world.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
        }
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public ItemStack m_142621_() {
        return carried;
    }

    public void m_142503_(ItemStack stack) {
        carried = stack;
    }

    public abstract boolean m_6875_(Player player);

    public abstract ItemStack m_7648_(Player player, int index);

    public void m_6199_(Container container) {
    }

    /**
     * A left click picks the slot's stack up, puts the carried one down (merging or swapping);
     * a shift-click moves the stack, if it may be taken, as the menu's quick move says, while that moves a whole stack of the same item.
     */
    public void m_150399_(int index, int button, ClickType type, Player player) {
        Slot slot = f_38839_.get(index);
        if (type == ClickType.QUICK_MOVE) {
            if (!slot.m_8010_(player)) {
                return;
            }
            ItemStack moved = m_7648_(player, index);
            while (!moved.m_41619_() && ItemStack.m_41656_(slot.m_7993_(), moved)) {
                moved = m_7648_(player, index);
            }
            return;
        }
        ItemStack inSlot = slot.m_7993_();
        if (carried.m_41619_()) {
            if (!inSlot.m_41619_() && slot.m_8010_(player)) {
                carried = slot.m_6201_(inSlot.m_41613_());
                slot.m_142406_(player, carried);
            }
        } else if (slot.m_5857_(carried)) {
            if (inSlot.m_41619_()) {
                int count = Math.min(carried.m_41613_(), slot.m_5866_(carried));
                slot.m_269060_(carried.m_41777_());
                slot.m_7993_().m_41764_(count);
                carried.m_41774_(count);
            } else if (ItemStack.m_150942_(inSlot, carried)) {
                int count = Math.min(carried.m_41613_(), slot.m_5866_(carried) - inSlot.m_41613_());
                inSlot.m_41769_(count);
                carried.m_41774_(count);
                slot.m_6654_();
            } else if (slot.m_8010_(player)) {
                slot.m_269060_(carried);
                carried = inSlot;
            }
        }
        if (carried.m_41619_()) {
            carried = ItemStack.f_41583_;
        }
    }

    /** Sends each slot whose stack changed to the client's paired menu (the stand-in's client is in the same JVM). */
    public void m_38946_() {
        Minecraft client = Minecraft.m_91087_();
        AbstractContainerMenu paired = client == null ? null : client.menu;
        if (paired == null || paired == this || paired.f_38840_ != f_38840_) {
            return;
        }
        for (int i = 0; i < f_38839_.size() && i < paired.f_38839_.size(); i++) {
            ItemStack stack = f_38839_.get(i).m_7993_();
            ItemStack shown = paired.f_38839_.get(i).m_7993_();
            if (!ItemStack.m_150942_(stack, shown) || stack.m_41613_() != shown.m_41613_()) {
                paired.f_38839_.get(i).m_5852_(stack.m_41777_());
            }
        }
    }

    /** Moves the stack into the slots from start to end: first onto stacks of the same item, then into empty slots. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int n = 0; n < end - start && !stack.m_41619_(); n++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - n : start + n);
                ItemStack inSlot = slot.m_7993_();
                if (pass == 0 && !inSlot.m_41619_() && ItemStack.m_150942_(inSlot, stack)) {
                    int count = Math.min(stack.m_41613_(), slot.m_5866_(inSlot) - inSlot.m_41613_());
                    if (count > 0) {
                        inSlot.m_41769_(count);
                        stack.m_41774_(count);
                        slot.m_6654_();
                        moved = true;
                    }
                } else if (pass == 1 && inSlot.m_41619_() && slot.m_5857_(stack)) {
                    int count = Math.min(stack.m_41613_(), slot.m_5866_(stack));
                    ItemStack put = stack.m_41777_();
                    put.m_41764_(count);
                    stack.m_41774_(count);
                    slot.m_5852_(put);
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** The player's 27 inventory slots under the menu's own, then the hotbar below them, from the height given. */
    protected void addPlayerSlots(Inventory inventory, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, top + 58));
        }
    }

    /** A shift-click between the menu's own first slots and the player's: one side's stack goes to the other. */
    protected ItemStack quickMoveBetween(Player player, int index, int ownSlots) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        if (!(index < ownSlots ? m_38903_(stack, ownSlots, f_38839_.size(), true) : m_38903_(stack, 0, ownSlots, false))) {
            return ItemStack.f_41583_;
        }
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_142406_(player, before);
        return before;
    }

    /** Gives the container's stacks back to the player (onto the ground when the inventory is full). */
    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            container.m_6836_(i, ItemStack.f_41583_);
            if (!stack.m_41619_() && !player.m_150109_().m_36054_(stack)) {
                player.m_36176_(stack, false);
            }
        }
    }

    /** Closing: the carried stack goes back to the player. */
    public void m_6877_(Player player) {
        if (!carried.m_41619_() && !player.m_150109_().m_36054_(carried)) {
            player.m_36176_(carried, false);
        }
        carried = ItemStack.f_41583_;
    }
}
