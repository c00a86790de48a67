/*
 * The charge is one int under UseTime in the stack's tag, read by getUseTime and written by
 * setUseTime. m_5929_ is the only method that raises it, stopping at MAX_LOAD_TIME, and no method
 * here lowers it, so lowering a charge goes through setUseTime. m_7203_ starts use, and m_8105_
 * keeps it going long enough to fill. The main-hand attack modifiers are built once per item and
 * shared by every stack.
 */
package com.meldevan.immortalers_delight.item.weapon;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * A knife that is charged by holding use: each tick of use adds one to the charge kept in the
 * stack's tag, up to the full load time. What a charged hit does is left to the knives built on
 * this one.
 */
public class BoneKnifeItem extends TieredItem {
    private static final String USE_TIME = "UseTime";
    private static final int MAX_LOAD_TIME = 20;

    private final Multimap<Attribute, AttributeModifier> modifiers;

    public BoneKnifeItem(int type, Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
        // Damage adds the tier's m_6631_ to the given value, so 2 with a tier giving 3 becomes 5;
        // speed is added as given.
        this.modifiers = ImmutableMultimap.of(
                Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", attackDamage + tier.m_6631_(), AttributeModifier.Operation.ADDITION),
                Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", attackSpeed, AttributeModifier.Operation.ADDITION));
    }

    public int getUseTime(ItemStack stack) {
        // A stack failing m_41782_ reads as 0 without m_41783_ being touched.
        return stack.m_41782_() ? stack.m_41783_().m_128451_(USE_TIME) : 0;
    }

    public void setUseTime(ItemStack stack, int useTime) {
        // Stored as given with no clamp, so a value above 20 stays there and m_5929_ simply stops
        // adding.
        stack.m_41784_().m_128405_(USE_TIME, useTime);
    }

    public int getMaxLoadTime() {
        return MAX_LOAD_TIME;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19090_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // Far longer than the 20 steps a full charge needs, so the use length does not end use
        // before the charge fills.
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingTicks) {
        // Skipped when f_46443_ is true. Both reads see the same tag: at 19 the count becomes 20,
        // and at 20 or above nothing changes.
        if (!level.f_46443_ && getUseTime(stack) < MAX_LOAD_TIME) {
            setUseTime(stack, getUseTime(stack) + 1);
        }
    }

    /** A hit wears the knife by one, as a sword's does. */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.m_41622_(1, attacker, entity -> entity.m_21166_(EquipmentSlot.MAINHAND));
        return true;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? modifiers : super.m_7167_(slot);
    }
}
