/*
 * Armor item whose per-tick method lowers the stack's m_41773_ value for any living holder, and
 * for a player wearing it in HEAD refreshes one effect, removes two others and, in power battle
 * mode, adds healing. The same DifficultyModeUtil.isPowerBattleMode() flag decides whether the
 * attribute method keeps the parent modifiers or lowers three of them, and whether the tooltip
 * gets a second line.
 */
package com.meldevan.immortalers_delight.item.weapon;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber
public class BakaArmor extends ArmorItem {


        /**
         * Passes all three arguments straight to ArmorItem; the class keeps no state of its own.
         */
        public BakaArmor(ArmorMaterial pMaterial, Type pType, Properties pProperties) {
            super(pMaterial, pType, pProperties);
        }

    @Override
    public void m_6883_(@NotNull ItemStack stack, Level level, @NotNull Entity entity, int slot, boolean selected) {
        // This block has no slot check, so it runs for whatever slot value is passed, as long as
        // level.f_46443_ is false and entity is a LivingEntity; the HEAD check further down does
        // not guard it.
        if (!level.f_46443_ && entity instanceof LivingEntity living) {
            if (living.f_19797_ % 40 == 0) { // 每2秒修复一次耐久
                if (stack.m_41773_() > 0) { // 耐久已满时不再修复
                    // Clamped at zero: a value of 3 becomes max(0, 3 - 4) = 0, not -1.
                    stack.m_41721_(Math.max(0, stack.m_41773_() - 4)); // 修复4点耐久
                }
            }
        }
        // Everything below needs level.f_46443_ false and a Player whose HEAD slot holds this
        // exact stack instance; the test uses !=, so an equal copy in that slot does not count.
        if (level.f_46443_) return;
        if (entity instanceof Player player) {
            // 检查装备在头部
            if (player.m_6844_(EquipmentSlot.HEAD) != stack) return;
            // 每10 tick (半秒)
            if (player.f_19797_ % 10 == 0) {
                // 持续刷新夜视效果
                player.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 310, 0, true, false, false));
                // 强力战斗模式下的额外恢复
                if (DifficultyModeUtil.isPowerBattleMode()) {
                    // 每4秒恢复1点生命
                    if (player.f_19797_ % 80 == 0) {
                        // This sits inside the 10-tick branch, so it runs when f_19797_ is a
                        // multiple of 80, which is also a multiple of 10.
                        player.m_5634_(1.0f);
                    }
                    // 持续恢复至满血
                    float currentHealth = player.m_21223_();
                    float maxHealth = player.m_21233_();
                    // The currentHealth > 0 test skips a holder at zero health. Over 80 ticks the
                    // eight passes add 8 × 0.125 = 1.0 on top of the m_5634_ call, and the cap
                    // keeps 19.9 of 20 at exactly 20.
                    if (currentHealth < maxHealth && currentHealth > 0) {
                        float newHealth = Math.min(currentHealth + 0.125f, maxHealth);
                        player.m_21153_(newHealth);
                    }
                }
            }
            // 清除负面效果
            if (player.m_21023_(MobEffects.f_19610_)) {
                player.m_21195_(MobEffects.f_19610_);
            }
            if (player.m_21023_(MobEffects.f_216964_)) {
                player.m_21195_(MobEffects.f_216964_);
            }
        }
    }

    @NotNull
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(@NotNull EquipmentSlot equipmentSlot) {
        Multimap<Attribute, AttributeModifier> old = super.m_7167_(equipmentSlot);
        Multimap<Attribute, AttributeModifier> multimap = HashMultimap.create();
        boolean isPowerful = DifficultyModeUtil.isPowerBattleMode();
        // Outside power battle mode the entries are copied into a fresh HashMultimap. Modifiers
        // for f_22284_, f_22285_ and f_22278_ are rebuilt with the same m_22209_, m_22214_ and
        // m_22217_, but with the amount lowered by 2, 1 and 0.5. For example, 3 for f_22284_
        // becomes 1, and nothing clamps the result, so 1 becomes -1.
        if (!isPowerful) {
            for(Map.Entry<Attribute, AttributeModifier> entry : old.entries()) {
                if (entry.getKey() == Attributes.f_22284_) {
                    AttributeModifier newOne = new AttributeModifier(
                            entry.getValue().m_22209_(),
                            entry.getValue().m_22214_(),
                            entry.getValue().m_22218_() - 2,
                            entry.getValue().m_22217_()
                    );
                    multimap.put(entry.getKey(), newOne);
                }
                else if (entry.getKey() == Attributes.f_22285_) {
                    AttributeModifier newOne = new AttributeModifier(
                            entry.getValue().m_22209_(),
                            entry.getValue().m_22214_(),
                            entry.getValue().m_22218_() - 1,
                            entry.getValue().m_22217_()
                    );
                    multimap.put(entry.getKey(), newOne);
                }
                else if (entry.getKey() == Attributes.f_22278_) {
                    AttributeModifier newOne = new AttributeModifier(
                            entry.getValue().m_22209_(),
                            entry.getValue().m_22214_(),
                            entry.getValue().m_22218_() - 0.5,
                            entry.getValue().m_22217_()
                    );
                    multimap.put(entry.getKey(), newOne);
                }
                else {
                    multimap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        else {
            // In power battle mode the parent's multimap is returned as is, with no copy.
            return old;
        }
        return multimap;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltip, TooltipFlag pFlag) {
        super.m_7373_(pStack, pLevel, pTooltip, pFlag);
        // The key is "tooltip.immortalers_delight." plus this item's toString() text; in power
        // battle mode a second key with "_p" appended follows in yellow.
        pTooltip.add(Component.m_237115_("tooltip.immortalers_delight." + this).m_130940_(ChatFormatting.BLUE));
        if (DifficultyModeUtil.isPowerBattleMode()) pTooltip.add(Component.m_237115_("tooltip.immortalers_delight." + this + "_p").m_130940_(ChatFormatting.YELLOW));
    }
}
