// Stand-in for Minecraft's animal: fed its food, it falls in love for 600 ticks.
package net.minecraft.world.entity.animal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Unlike the game, feeding checks no age, so fed babies fall in love rather than grow, and love
 * records no player and broadcasts nothing.
 */
public abstract class Animal extends Mob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** The stand-in's animals eat nothing unless their kind says so. */
    public boolean m_6898_(ItemStack stack) {
        return false;
    }

    public boolean m_5957_() {
        return inLove <= 0;
    }

    public boolean m_27593_() {
        return inLove > 0;
    }

    public void m_27595_(Player player) {
        inLove = 600;
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack) && m_5957_()) {
            if (!m_9236_().m_5776_()) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }
                m_27595_(player);
            }
            return InteractionResult.m_19078_(m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (inLove > 0) {
            inLove--;
        }
    }
}
