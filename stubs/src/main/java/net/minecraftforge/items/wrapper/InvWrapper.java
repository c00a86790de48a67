// Stand-in for Forge's item handler over a container.
package net.minecraftforge.items.wrapper;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

public class InvWrapper implements IItemHandlerModifiable {
    private final Container container;

    public InvWrapper(Container container) {
        this.container = container;
    }

    @Override
    public int getSlots() {
        return container.m_6643_();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return container.m_8020_(slot);
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        container.m_6836_(slot, stack);
    }

    /** Puts what fits onto an empty slot or a stack of the same item and tag. */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        // Forge's wrapper calls setChanged on the container after inserting or extracting; this
        // stub never does.
        ItemStack current = container.m_8020_(slot);
        if (stack.m_41619_() || !current.m_41619_() && !ItemStack.m_150942_(current, stack)) {
            return stack;
        }
        int moved = Math.min(stack.m_41613_(), Math.min(container.m_6893_(), stack.m_41741_()) - current.m_41613_());
        if (moved <= 0) {
            return stack;
        }
        if (!simulate) {
            ItemStack put = stack.m_41777_();
            put.m_41764_(current.m_41613_() + moved);
            container.m_6836_(slot, put);
        }
        ItemStack rest = stack.m_41777_();
        rest.m_41764_(stack.m_41613_() - moved);
        return rest.m_41619_() ? ItemStack.f_41583_ : rest;
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (!simulate) {
            return container.m_7407_(slot, amount);
        }
        ItemStack copy = container.m_8020_(slot).m_41777_();
        if (!copy.m_41619_()) {
            copy.m_41764_(Math.min(amount, copy.m_41613_()));
        }
        return copy;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        // Always true here, where Forge's wrapper asks the container's canPlaceItem.
        return true;
    }
}
