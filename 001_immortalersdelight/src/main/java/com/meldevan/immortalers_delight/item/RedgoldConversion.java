package com.meldevan.immortalers_delight.item;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * What a redgold orb turns dropped items into. No item of the mod converts yet, so the table is
 * empty.
 */
public class RedgoldConversion {
    private static final Map<Item, Item> CONVERSIONS = Map.of();

    /**
     * The converted stack, or an empty stack when the item has no conversion.
     */
    public static ItemStack transform(ItemStack stack) {
        Item converted = CONVERSIONS.get(stack.m_41720_());
        return converted == null ? ItemStack.f_41583_ : new ItemStack(converted);
    }
}
