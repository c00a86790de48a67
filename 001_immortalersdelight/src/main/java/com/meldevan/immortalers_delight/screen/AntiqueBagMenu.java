/*
 * Builds the container menu for an antique bag item: three tool slots and two rows of antique
 * slots backed by the bag's two ItemStackHandlers, followed by the 36 player inventory slots
 * wrapped through InvWrapper. The constructor fixes the slot order (tools 0 to 2, antique slots
 * from 3, then main inventory and hotbar), and the transfer method's range arithmetic depends on
 * exactly that order. create rebuilds the menu from a stack read off a network buffer. The
 * validity check keeps the menu open only while the same bag stack instance sits in the opening
 * player's inventory.
 */
package com.meldevan.immortalers_delight.screen;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;
import com.meldevan.immortalers_delight.init.ImmortalersDelightTags;
import com.meldevan.immortalers_delight.item.antique.AntiqueBagItem;
import com.meldevan.immortalers_delight.screen.slot.AntiqueBagAntiqueSlot;
import com.meldevan.immortalers_delight.screen.slot.AntiqueBagToolSlot;

import java.util.Map;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public class AntiqueBagMenu extends AbstractContainerMenu {
    private final Player player;
    private final IItemHandler playerInventory;
    private final ItemStackHandler toolSlots;
    private final ItemStackHandler antiqueSlots;
    private final ItemStack bag;

    /**
     * Maps antique indices 4 to 7 to columns 0 to 3 of the second row and has no other keys; the
     * screen reuses it so its frames line up with the slots.
     */
    public static final Map<Integer,Integer> INDEX_MAP = Map.of(4,0,5,1,6,2,7,3);

    public AntiqueBagMenu(int windowId, Inventory playerInventory, ItemStackHandler toolSlots, ItemStackHandler antiqueSlots, ItemStack bag) {
        super(ImmortalersDelightMenuTypes.ANTIQUE_BAG_MENU.get(), windowId);
        this.player = playerInventory.f_35978_;
        // Wrapped so the player inventory can feed SlotItemHandler in the same way as the two bag
        // handlers.
        this.playerInventory = new InvWrapper(playerInventory);
        this.toolSlots = toolSlots;
        this.antiqueSlots = antiqueSlots;
        this.bag = bag;

        // Tool slots must be added first: they take menu indices 0 to 2, which the transfer method
        // hard-codes.
        this.m_38897_(new AntiqueBagToolSlot(toolSlots,0,9,11));
        this.m_38897_(new AntiqueBagToolSlot(toolSlots,1,27,32));
        this.m_38897_(new AntiqueBagToolSlot(toolSlots,2,9,53));

        int x = 53;
        int y = 21;
        int slotSizeX = 25;
        // One slot per handler slot. Indices 0 to 3 form the top row,
        // and 4 and up form a second row shifted 12 right and 22 down. For example, index 5 lands
        // at x = 53 + 25 * 1 + 12 = 90, y = 21 + 22 = 43.
        for(int index = 0; index < antiqueSlots.getSlots(); ++index) {
            int addX = index>3 ? 12 : 0;
            int addY = index>3 ? 22 : 0;
            int column = index>3 ? INDEX_MAP.get(index) : index;
            this.m_38897_(new AntiqueBagAntiqueSlot(antiqueSlots, index, x + slotSizeX * column + addX, y + addY,player));
        }
        // Player slots come last, so their menu indices begin right after the antique slots.
        this.layoutPlayerInventorySlots(8, 84);
    }

    /**
     * Adds the 27 main-inventory slots (handler indices 9 to 35) as a 3x9 grid from y 84, then the
     * hotbar (indices 0 to 8) at y 142, 58 lower, which leaves a gap below the grid's 54 pixels.
     */
    private void layoutPlayerInventorySlots(int leftCol, int topRow) {
        this.addSlotBox(playerInventory, 9, leftCol, topRow, 9, 18, 3, 18);
        topRow += 58;
        this.addSlotRange(playerInventory, 0, leftCol, topRow, 9, 18);
    }

    /**
     * Returns the handler index after the last slot added so callers can continue the run; for
     * example, index 9 with amount 9 returns 18.
     */
    private int addSlotRange(IItemHandler handler, int index, int x, int y, int amount, int dx) {
        for (int i = 0 ; i < amount ; i++) {
            this.m_38897_(new SlotItemHandler(handler, index, x, y));
            x += dx;
            index++;
        }
        return index;
    }

    /**
     * Threads the returned index through each row, so three rows of 9 starting at 9 cover 9 to 35
     * and return 36.
     */
    private int addSlotBox(IItemHandler handler, int index, int x, int y, int horAmount, int dx, int verAmount, int dy) {
        for (int j = 0 ; j < verAmount ; j++) {
            index = addSlotRange(handler, index, x, y, horAmount, dx);
            y += dy;
        }
        return index;
    }
    /**
     * The stack's item must be an AntiqueBagItem, whose handlers become the tool and antique
     * slots; any other item throws IllegalStateException.
     */
    public static AntiqueBagMenu create(int windowId, Inventory playerInventory, FriendlyByteBuf data) {
        ItemStack stack = data.m_130267_();
        if (stack.m_41720_() instanceof AntiqueBagItem antiqueBag) {
            return new AntiqueBagMenu(windowId, playerInventory, antiqueBag.getToolSlot(stack), antiqueBag.getAntiqueSlot(stack),stack);
        }
        throw new IllegalStateException("Item is not an AntiqueBagItem!");
    }
    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack result = ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (slot != null && slot.m_6657_()) {
            ItemStack stackInSlot = slot.m_7993_();
            result = stackInSlot.m_41777_();

            int toolStart = 0, toolEnd = 3;
            // With 8 antique slots, for example, antique slots cover 3 to 10 and player slots 11
            // to 46: main inventory 11 to 37 and hotbar 38 to 46.
            int antiqueStart = 3, antiqueEnd = antiqueStart + antiqueSlots.getSlots();
            int playerStart = antiqueEnd, playerEnd = playerStart + 36;

            // Anything taken from the bag goes to the player range, filled from the end, so the
            // hotbar is tried before the main inventory.
            if (index < antiqueEnd) {
                if (!m_38903_(stackInSlot, playerStart, playerEnd, true)) return ItemStack.f_41583_;
            }
            else if (stackInSlot.m_204117_(ItemTags.f_271540_)) {
                if (!m_38903_(stackInSlot, toolStart, toolEnd, false)) return ItemStack.f_41583_;
            }
            else if(stackInSlot.m_204117_(ImmortalersDelightTags.Items.IS_ANTIQUE)){
                if (!m_38903_(stackInSlot, antiqueStart, antiqueEnd, false)) return ItemStack.f_41583_;
            }
            else if (index < playerStart + 27) {
                if (!m_38903_(stackInSlot, playerStart + 27, playerEnd, false)) return ItemStack.f_41583_;
            } else if (!m_38903_(stackInSlot, playerStart, playerStart + 27, false)) return ItemStack.f_41583_;

            if (stackInSlot.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
            else slot.m_6654_();

            // An unchanged count means the merge placed nothing, so the empty stack is returned to
            // end the transfer.
            if (stackInSlot.m_41613_() == result.m_41613_()) return ItemStack.f_41583_;

            slot.m_142406_(player, stackInSlot);
        }
        return result;
    }
    @Override
    public boolean m_6875_(Player player) {
        // When the level's f_46443_ flag is set, the check passes without looking at the
        // inventory.
        if (player.m_9236_().f_46443_) return true;

        if (player == this.player && !bag.m_41619_()) {
            Inventory inventory = player.m_150109_();
            for (int slot = 0; slot < inventory.m_6643_(); slot++) {
                ItemStack stackInSlot = inventory.m_8020_(slot);
                // Compares by identity, so an equal but different stack does not keep the menu
                // open.
                if (stackInSlot == this.bag) return true;
            }
            return false;
        }
        return false;
    }
    public ItemStackHandler getAntiqueSlots(){
        return antiqueSlots;
    }
    public ItemStackHandler getToolSlots(){
        return toolSlots;
    }
}
