package com.meldevan.immortalers_delight.screen.slot;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Tool slot of the antique bag's menu: takes only tools, the items its shift-click sends here.
 */
public class AntiqueBagToolSlot extends SlotItemHandler {
    public AntiqueBagToolSlot(IItemHandler itemHandler, int index, int x, int y) {
        super(itemHandler, index, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return stack.m_204117_(ItemTags.f_271540_) && super.m_5857_(stack);
    }
}
