package com.meldevan.immortalers_delight.item;

import com.meldevan.immortalers_delight.init.ImmortalersDelightTags;

import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Tier;

/**
 * A hammer: a digging tool for the blocks of MINEABLE_HAMMER. The longer constructor adds extra
 * attack damage and speed on top of the given modifiers.
 */
public class ImmortalersHammerItem extends DiggerItem {
    public ImmortalersHammerItem(Tier tier, float attackDamageModifier, float attackSpeedModifier, Properties properties) {
        super(attackDamageModifier, attackSpeedModifier, tier, ImmortalersDelightTags.Blocks.MINEABLE_HAMMER, properties);
    }

    public ImmortalersHammerItem(int type, Tier tier, float attackDamageModifier, float attackSpeedModifier, float extraAttackDamage, float extraAttackSpeed, Properties properties) {
        this(tier, attackDamageModifier + extraAttackDamage, attackSpeedModifier + extraAttackSpeed, properties);
    }
}
