/*
 * Knife item that, when the attacker's m_21205_() is this stack and f_46443_ is false, adds 1200
 * exposure to the target through ErythrovelitisMobEffect once the stored use time has reached
 * getMaxLoadTime(), then resets that time.
 */
package com.meldevan.immortalers_delight.item.weapon;

import com.meldevan.immortalers_delight.potion.ErythrovelitisMobEffect;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class ColumnarGoldBladeItem extends BoneKnifeItem {
    public ColumnarGoldBladeItem(int type, Tier tier, float attackDamage, float attackSpeed, Properties properties) {
        super(type, tier, attackDamage, attackSpeed, properties);
    }
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!attacker.m_9236_().f_46443_) {
            if (attacker.m_21205_()==stack){
                // 获取武器的蓄力时间
                if (getUseTime(stack) >= getMaxLoadTime()) {
                    // 蓄力满时为目标增加暴露值
                    ErythrovelitisMobEffect.addExposure(target,1200);
                }
                // The reset happens on every such hit, charged or not, so each exposure needs a
                // new full charge.
                setUseTime(stack,0);
            }
        }
        return super.m_7579_(stack, target, attacker);
    }
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Returns false only when the slot is unchanged and ItemStack.m_41656_ holds for the two
        // stacks.
        return slotChanged || !ItemStack.m_41656_(oldStack, newStack);
    }



    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // super is not called, so this single gray line is the only tooltip text added.
        tooltip.add(Component.m_237115_("tooltip.immortalers_delight.columnar_gold_blade").m_130940_(ChatFormatting.GRAY));
    }
}
