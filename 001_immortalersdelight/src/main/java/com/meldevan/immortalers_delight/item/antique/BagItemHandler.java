/*
 * Item handler that works as a live view of one compound inside a bag's NBT under a given key. The
 * constructor loads any existing compound, and every content change writes the whole handler back
 * to the same key, so the bag stack always reflects the latest edits.
 */
package com.meldevan.immortalers_delight.item.antique;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class BagItemHandler extends ItemStackHandler {
    private final ItemStack bag;
    private final String key;

    public BagItemHandler(ItemStack bag, String key, int size) {
        super(size);
        this.bag = bag;
        this.key = key;
        CompoundTag tag = bag.m_41784_();
        if (tag.m_128425_(key, Tag.TAG_COMPOUND)) {
            this.deserializeNBT(tag.m_128469_(key));
        }

    }

    /**
     * In the antique compartment each slot holds at most one alfalfa mass; every other case keeps
     * the default limit.
     */
    protected int getStackLimit(int slot, ItemStack stack) {
        return AntiqueBagItem.KEY_ANTIQUE.equals(this.key) && stack.m_41720_() instanceof AlfalfaMassItem ? 1 : super.getStackLimit(slot, stack);
    }

    /**
     * Writing the whole handler on each change keeps the NBT in step with what AntiqueBagHandler
     * and containsAntique read.
     */
    protected void onContentsChanged(int slot) {
        CompoundTag tag = this.bag.m_41784_();
        tag.m_128365_(this.key, this.serializeNBT());
    }

}
