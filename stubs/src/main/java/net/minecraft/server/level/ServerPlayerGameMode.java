// Stand-in for Minecraft's server side of a player's clicks: using the held item, right-clicking a block face, and breaking a block.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    /** The item's use; the stack it leaves goes into the hand. An item on cooldown does nothing. */
    public InteractionResult m_6261_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        if (player.m_36335_().f_41515_.containsKey(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
        ItemStack left = result.m_19095_();
        if (left != stack || left.m_41619_()) {
            player.m_21008_(hand, left.m_41619_() ? ItemStack.f_41583_ : left);
        }
        return result.m_19089_();
    }

    /** A block the player breaks: Forge's break event may keep it; else it gives way, with its drops unless the player is creative. */
    public boolean m_9280_(ServerPlayer player, BlockPos pos) {
        Level level = player.m_9236_();
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, player);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        return level.m_46961_(pos, !player.m_7500_());
    }

    /** A right-click on a block face: the block's own use first, then the held item used on the face. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        InteractionResult used = level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit);
        if (used.m_19077_()) {
            return used;
        }
        if (stack.m_41619_() || player.m_36335_().f_41515_.containsKey(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResult result = stack.m_41661_(new UseOnContext(player, hand, hit));
        if (stack.m_41619_()) {
            player.m_21008_(hand, ItemStack.f_41583_);
        }
        return result;
    }
}
