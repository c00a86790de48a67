/*
 * Base class for antique items that go into an antique bag; it gives the item no attribute
 * modifiers of its own per equipment slot and builds a tooltip from whatever
 * getDefaultAttributeModifiers returns. The tooltip can start with one custom line, then adds a
 * header and one coloured line per modifier, with the number scaled by operation and attribute.
 * Subclasses supply the modifiers and the place, take and tick hooks from IAntiqueItem.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractAntiqueItem extends Item implements IAntiqueItem {

    /**
     * When true, the tooltip's first line is the translation key "immortalers_delight.tooltip."
     * followed by this item's toString result.
     */
    public boolean customTooltip = false;

    /**
     * This class and the shown subclasses only call build() on this builder and never add to it,
     * so their results are empty multimaps.
     */
    public static final ImmutableMultimap.Builder<Attribute, AttributeModifier> EMPTY = ImmutableMultimap.builder();
    /**
     * Shows at most two decimals and drops trailing zeros, for example 0.4 gives "0.4", 40.0 gives
     * "40" and 1.234 gives "1.23"; Locale.ROOT keeps '.' as the separator in every locale.
     */
    private static final DecimalFormat ATTRIBUTE_MODIFIER_FORMAT = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));

    public AbstractAntiqueItem(Properties pProperties) {
        super(pProperties);
    }

    public AbstractAntiqueItem(Properties pProperties,boolean customTooltip) {
        super(pProperties);
        this.customTooltip = customTooltip;
    }

    /**
     * Returning an empty map here means the item adds nothing through the slot-based path; its
     * modifiers reach the player only when AntiqueBagHandler applies the bag's combined set.
     */
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot pSlot) {
        return EMPTY.build();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltipComponents, TooltipFlag isAdvanced) {
        if(customTooltip) {
            tooltipComponents.add(Component.m_237115_("immortalers_delight.tooltip." + this));
        }
        Multimap<Attribute, AttributeModifier> multimap = this.getDefaultAttributeModifiers();
        if (!multimap.isEmpty()) {
            // A blank separator and a gray header come before the modifier lines, and only when
            // there is at least one modifier.
            tooltipComponents.add(CommonComponents.f_237098_);
            tooltipComponents.add(Component.m_237115_("tooltip.immortalers_delight.antique").m_130940_(ChatFormatting.GRAY));
            for (Map.Entry<Attribute, AttributeModifier> entry : multimap.entries()) {
                Attribute attribute = entry.getKey();
                AttributeModifier modifier = entry.getValue();
                double amount = modifier.m_22218_();
                double display;
                // Both multiply operations are shown as percentages, so an amount of 0.15 is
                // displayed as 15.
                if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE || modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL){
                    display = amount*100;
                } else {
                    // Additive modifiers on Attributes.f_22278_ are shown ten times larger, so
                    // 0.02 displays as 0.2; other additive amounts are shown unchanged.
                    if(attribute.equals(Attributes.f_22278_)){
                        display = amount*10;
                    } else {
                        display = amount;
                    }
                }

                // Positive amounts use the blue "plus" key and negative ones the red "take" key,
                // both suffixed by the operation's id; an amount of exactly zero adds no line.
                if(amount > 0){
                    tooltipComponents.add(Component.m_237110_("attribute.modifier.plus." + modifier.m_22217_().m_22235_(),
                            new Object[]{ATTRIBUTE_MODIFIER_FORMAT.format(display), Component.m_237115_(attribute.m_22087_())})
                            .m_130940_(ChatFormatting.BLUE)
                    );
                } else if(amount < 0){
                    // The sign is flipped so the "take" line shows a magnitude, for example -0.5
                    // is shown as 0.5.
                    display *= -1;
                    tooltipComponents.add(Component.m_237110_("attribute.modifier.take." + modifier.m_22217_().m_22235_(),
                                    new Object[]{ATTRIBUTE_MODIFIER_FORMAT.format(display), Component.m_237115_(attribute.m_22087_())})
                            .m_130940_(ChatFormatting.RED)
                    );
                }
            }
        }
    }
}
