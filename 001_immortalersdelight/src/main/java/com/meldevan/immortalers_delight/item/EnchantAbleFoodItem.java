package com.meldevan.immortalers_delight.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * The base of the mod's usable items that may shine like enchanted ones: isFoil makes the stack
 * always glint, and hasCustomTooltip adds the item's own tooltip line. The food-effect line has
 * nothing to list: the items built on this one are given no food properties.
 */
public class EnchantAbleFoodItem extends Item {
    private final boolean hasCustomTooltip;
    private final boolean isFoil;

    public EnchantAbleFoodItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip) {
        this(properties, hasFoodEffectTooltip, hasCustomTooltip, false);
    }

    public EnchantAbleFoodItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip, boolean isFoil) {
        super(properties);
        this.hasCustomTooltip = hasCustomTooltip;
        this.isFoil = isFoil;
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return isFoil || super.m_5812_(stack);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        if (hasCustomTooltip) {
            tooltip.add(Component.m_237115_("tooltip.immortalers_delight." + this).m_130940_(ChatFormatting.BLUE));
        }
    }
}
