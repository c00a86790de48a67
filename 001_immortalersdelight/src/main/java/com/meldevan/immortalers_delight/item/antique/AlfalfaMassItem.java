/*
 * Antique with no attribute modifiers and empty hooks whose effect lives in a nested event
 * listener. The listener multiplies every heal a player receives by HEAL_MULTIPLIER, but only
 * where the level's f_46443_ flag is false and only when the bag recorded for that player by
 * AntiqueBagHandler holds an alfalfa mass. The check reads the player's last recorded bag rather
 * than scanning the inventory.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.google.common.collect.Multimap;
import com.meldevan.immortalers_delight.api.IPlayerLastAntiqueSlot;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class AlfalfaMassItem extends AbstractAntiqueItem{
    public AlfalfaMassItem() {
        super(new Properties());
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers() {
        return EMPTY.build();
    }

    @Override
    public void onPlace(Player player, Level level) {

    }

    @Override
    public void onTake(Player player, Level level) {

    }

    @Override
    public void onTick(Player player, Level level) {

    }

    @Mod.EventBusSubscriber
    public static class AlfalfaMassHandler{
        /**
         * For example, a heal of 4 becomes 4.8.
         */
        public static final float HEAL_MULTIPLIER = 1.2f;

        @SubscribeEvent
        public static void onLivingHeal(LivingHealEvent event) {
            // Non-player entities heal normally.
            if (!(event.getEntity() instanceof Player player)) return;
            // Same f_46443_ check as AntiqueBagHandler, so the boost runs on the side where the
            // bag record is kept.
            if(player.m_9236_().f_46443_){return;}

            if (!shouldBoostHealing(player)) return;

            event.setAmount(event.getAmount() * HEAL_MULTIPLIER);
        }

        private static boolean shouldBoostHealing(Player player) {
            // Reads the record stored on the last tick, so a bag moved or changed since then is
            // seen as it was when recorded.
            AntiqueBagHandler.BagRecord lastAntiqueSlot = ((IPlayerLastAntiqueSlot)player).getLastAntiqueSlot();

            // A null record, or a recorded stack that is not a bag, means no boost.
            if(lastAntiqueSlot != null && lastAntiqueSlot.stack().m_41720_() instanceof AntiqueBagItem bag){
                return bag.containsAntique(lastAntiqueSlot.stack(),ImmortalersDelightItems.ALFALFA_MASS.get());
            }
            return false;
        }
    }
}
