// Stand-in for Forge's menu slot over one slot of an item handler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The no-argument max stack size is not overridden, so it is the empty container's 64, where
 * Forge's slot uses the handler's slot limit.
 */
public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) {
        super(new SimpleContainer(0), index, x, y);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        m_6654_();
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    /** As many of the item as the handler would take into this slot, counting what is there. */
    @Override
    public int m_5866_(ItemStack stack) {
        ItemStack full = stack.m_41777_();
        full.m_41764_(stack.m_41741_());
        ItemStack current = m_7993_();
        int there = ItemStack.m_150942_(current, stack) ? current.m_41613_() : 0;
        return there + full.m_41613_() - itemHandler.insertItem(index, full, true).m_41613_();
    }

    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }

    @Override
    public ItemStack m_6201_(int count) {
        return itemHandler.extractItem(index, count, false);
    }
}
