/*
 * Turns a usable food item into a sniffer lure. When use ends after at least 6 ticks on the
 * server, each sniffer inside a box grown by the used ticks gets a 900-tick effect and is steered
 * toward the player. The stack takes one damage per sniffer unless f_35937_ is set, and finding
 * any sniffer grants the sniffer_move advancement. The use stat is recorded on every release by a
 * player.
 */
package com.meldevan.immortalers_delight.item;

import java.util.List;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class SachetsItem extends EnchantAbleFoodItem {

    public SachetsItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip) {
        super(properties, hasFoodEffectTooltip, hasCustomTooltip);
    }

    public SachetsItem(Properties properties, boolean hasFoodEffectTooltip, boolean hasCustomTooltip, boolean isFoil) {
        super(properties, hasFoodEffectTooltip, hasCustomTooltip, isFoil);
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack, @NotNull Level level, @NotNull LivingEntity livingEntity, int timeLeft) {
        super.m_5551_(stack, level, livingEntity, timeLeft);
        if(livingEntity instanceof Player player) {
            if (level instanceof ServerLevel serverLevel) {
                // Releases after fewer than 6 ticks of use do nothing here except record the stat
                // below. Otherwise the player's box is grown by min(used ticks, 16), so 6 to 16; for
                // example, 10 ticks give 10 and 500 give 16.
                int usedTicks = m_8105_(stack) - timeLeft;
                // usedTicks is the 72000 returned by m_8105_ minus the ticks left, so a release
                // with 71990 left gives 10.
                if (!serverLevel.f_46443_ && usedTicks >= 6) {
                    int itemDamage = 0;
                    // All LivingEntity instances in the box are gathered, but only sniffers count.
                    // Each one adds 1 to itemDamage, so three sniffers pass 3 to m_41622_, and
                    // none passes 0.
                    List<LivingEntity> entities = serverLevel.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(Math.min(usedTicks, 16)));
                    boolean foundSniffer = false;
                    for (LivingEntity entity : entities) {
                        if (entity instanceof Sniffer sniffer)  {
                            CompoundTag tag = sniffer.getPersistentData();
                            // Lower amplifier when no brushing cooldown is active
                            boolean noBrushingCooldown = !tag.m_128425_("immortalers_delight_sniffer_brushing_cooldown", 3) || tag.m_128451_("immortalers_delight_sniffer_brushing_cooldown") <= 0;
                            // The effect lasts 18 * 50 = 900 ticks. A missing, zero or negative
                            // cooldown int gives amplifier 1, and any positive value gives 3.
                            sniffer.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 18 * 50, noBrushingCooldown ? 1 : 3));
                            sniffer.m_21573_().m_5624_(player, 3);
                            itemDamage++;
                            foundSniffer = true;
                        }
                    }
                    // The advancement is granted at most once per release, however many sniffers
                    // are found.
                    if(foundSniffer){
                        addAdvancement(livingEntity);
                    }
                    if (!player.m_150110_().f_35937_) {//是否创造模式
                        // The offhand slot is picked only when this stack equals the offhand
                        // stack; otherwise the main hand is assumed. That slot is what the
                        // callback hands to m_21166_.
                        EquipmentSlot equipmentslot = stack.equals(player.m_6844_(EquipmentSlot.OFFHAND)) ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
                        stack.m_41622_(itemDamage, player, (owner) -> {
                            owner.m_21166_(equipmentslot);
                        });
                    }
                }
            }
            // This sits outside both inner checks, so short releases and non-server levels still
            // record the stat.
            player.m_36246_(Stats.f_12982_.m_12902_(this));
        }
    }

    private void addAdvancement(Entity player){
        if(player instanceof ServerPlayer serverPlayer){
            // An unknown id yields null and the method returns without effect, as it also does for
            // non-ServerPlayer entities.
            Advancement adv = serverPlayer.f_8924_.m_129889_().m_136041_(new ResourceLocation("immortalers_delight:sniffer_move"));
            if (adv == null) {
                return;
            }
            AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
            // Progress that is already done is skipped; otherwise every criterion string from
            // m_8219_ is awarded through m_135988_.
            if (!progress.m_8193_()) {
                for (String criteria : progress.m_8219_()) {
                    serverPlayer.m_8960_().m_135988_(adv, criteria);
                }
            }
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // 20 * 60 * 60 = 72000 ticks, which caps usedTicks in the release handler.
        return 20 * 60 * 60;
    }

    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BRUSH;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return ItemUtils.m_150959_(level, player, hand);
    }

}
