/*
 * Applies a one-time upgrade to a saddled sniffer. The threeSeats flag fixed at construction picks
 * either the three-seat or the saddle-upgraded boolean in the sniffer's entity data, and the
 * static check reads the three-seat flag back.
 */
package com.meldevan.immortalers_delight.item;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class SnifferSaddleUpgradeItem extends Item {
    private final boolean threeSeats;

    public SnifferSaddleUpgradeItem(Properties properties, boolean threeSeats) {
        super(properties);
        this.threeSeats = threeSeats;
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Anything other than a sniffer that SnifferSaddleItem.hasSaddle accepts falls through to
        // PASS.
        if (target instanceof Sniffer sniffer && SnifferSaddleItem.hasSaddle(sniffer)) {
            ISnifferSaddleData saddleData = (ISnifferSaddleData) sniffer;
            EntityDataAccessor<Boolean> upgrade = threeSeats ? saddleData.immortalersDelight$getThreeSeatSaddleAccessor() : saddleData.immortalersDelight$getSaddleUpgradedAccessor();

            // An upgrade that is already set returns PASS, so the stack is not consumed a second
            // time.
            if (sniffer.m_20088_().m_135370_(upgrade)) {
                return InteractionResult.PASS;
            }

            // The flag, sound and stack shrink happen only where m_5776_ is false; the other side
            // just computes the result.
            if (!sniffer.m_9236_().m_5776_()) {
                sniffer.m_20088_().m_135381_(upgrade, true);
                if (!threeSeats) {
                    // Only the non-three-seat upgrade is also kept in persistent data under
                    // SaddleUpgraded.
                    sniffer.getPersistentData().m_128379_("SaddleUpgraded", true);
                }
                sniffer.m_9236_().m_6263_(null, sniffer.m_20185_(), sniffer.m_20186_(), sniffer.m_20189_(), SoundEvents.f_12034_, SoundSource.NEUTRAL, 0.5F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }

            return InteractionResult.m_19078_(sniffer.m_9236_().m_5776_());
        }

        return InteractionResult.PASS;
    }

    public static boolean hasThreeSeats(Sniffer sniffer) {
        // Every Sniffer is expected to implement ISnifferSaddleData; otherwise the cast throws
        // ClassCastException.
        ISnifferSaddleData saddleData = (ISnifferSaddleData) sniffer;

        return sniffer.m_20088_().m_135370_(saddleData.immortalersDelight$getThreeSeatSaddleAccessor());
    }
}
