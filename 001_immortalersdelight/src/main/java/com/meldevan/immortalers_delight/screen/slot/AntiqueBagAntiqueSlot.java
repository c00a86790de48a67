/*
 * An item-handler slot guarded by the antique tag and two cancellable Forge events, with the
 * antique item's hooks called once a stack is set or taken.
 */
package com.meldevan.immortalers_delight.screen.slot;

import com.meldevan.immortalers_delight.api.event.AntiqueBagEvent;
import com.meldevan.immortalers_delight.init.ImmortalersDelightTags;
import com.meldevan.immortalers_delight.item.antique.IAntiqueItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Antique slot of the antique bag's menu: takes only antiques. Placing or taking one may be
 * cancelled through AntiqueBagEvent.Place or Take; once done, the antique's onPlace or onTake runs.
 */
public class AntiqueBagAntiqueSlot extends SlotItemHandler {
    /**
     * The bag's holder, passed to both events and to onPlace. The take hook instead uses the
     * player handed to it.
     */
    private final Player player;

    public AntiqueBagAntiqueSlot(IItemHandler itemHandler, int index, int x, int y, Player player) {
        super(itemHandler, index, x, y);
        this.player = player;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        // The checks short-circuit from left to right, so the Place event is posted only for
        // tagged stacks the handler would accept. A cancelled event makes post return true, which
        // refuses the stack.
        return stack.m_204117_(ImmortalersDelightTags.Items.IS_ANTIQUE) && super.m_5857_(stack)
                && !MinecraftForge.EVENT_BUS.post(new AntiqueBagEvent.Place(player, stack));
    }

    @Override
    public boolean m_8010_(Player player) {
        // The Take event is posted only when the handler already allows taking, and it carries the
        // stack currently in the slot.
        return super.m_8010_(player) && !MinecraftForge.EVENT_BUS.post(new AntiqueBagEvent.Take(player, m_7993_()));
    }

    @Override
    public void m_5852_(ItemStack stack) {
        // The hook runs after the stack is stored. An empty stack or a non-antique item runs no
        // hook.
        super.m_5852_(stack);
        if (stack.m_41720_() instanceof IAntiqueItem antique) {
            antique.onPlace(player, player.m_9236_());
        }
    }

    @Override
    public void m_142406_(Player player, ItemStack stack) {
        // The base handling runs first; onTake then gets the player passed in here, which can
        // differ from the stored one.
        super.m_142406_(player, stack);
        if (stack.m_41720_() instanceof IAntiqueItem antique) {
            antique.onTake(player, player.m_9236_());
        }
    }
}
