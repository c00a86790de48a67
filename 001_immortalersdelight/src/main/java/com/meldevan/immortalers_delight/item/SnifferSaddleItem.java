/*
 * Fits the sniffer saddle by writing true to the has-saddle synced entry that
 * SnifferSaddleDataMixin adds to every Sniffer, reached through the ISnifferSaddleData cast.
 * hasSaddle reads the same entry, and the use on a target checks it first, so a saddled sniffer is
 * never fitted twice.
 */
package com.meldevan.immortalers_delight.item;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The sniffer's saddle: used on a sniffer without one, it is fitted and used up.
 */
public class SnifferSaddleItem extends Item {
    public SnifferSaddleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Any other target, a sniffer failing m_6084_, or one already saddled falls through to
        // PASS.
        if (target instanceof Sniffer sniffer && sniffer.m_6084_() && !hasSaddle(sniffer)) {
            // The flag, the sound and the item cost happen only when m_5776_ is false, yet both
            // sides return through m_19078_ with that same flag.
            if (!sniffer.m_9236_().m_5776_()) {
                sniffer.m_20088_().m_135381_(((ISnifferSaddleData) sniffer).immortalersDelight$getHasSaddleAccessor(), true);
                sniffer.m_9236_().m_6263_(null, sniffer.m_20185_(), sniffer.m_20186_(), sniffer.m_20189_(), SoundEvents.f_12034_, SoundSource.NEUTRAL, 0.5F, 1.0F);
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
            }
            return InteractionResult.m_19078_(sniffer.m_9236_().m_5776_());
        }
        return InteractionResult.PASS;
    }

    public static boolean hasSaddle(Sniffer sniffer) {
        return sniffer.m_20088_().m_135370_(((ISnifferSaddleData) sniffer).immortalersDelight$getHasSaddleAccessor());
    }
}
