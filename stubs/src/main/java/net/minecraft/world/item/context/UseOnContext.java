// Stand-in for Minecraft's context of an item used on a block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final BlockHitResult hit;

    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hit) {
        this.player = player;
        this.hand = hand;
        this.hit = hit;
    }

    public Player m_43723_() {
        return player;
    }

    public InteractionHand m_43724_() {
        return hand;
    }

    protected BlockHitResult m_43718_() {
        return hit;
    }

    public BlockPos m_8083_() {
        return hit.m_82425_();
    }

    public Direction m_43719_() {
        return hit.m_82434_();
    }

    /** The horizontal way the player faces. */
    public Direction m_8125_() {
        return Direction.m_122364_(player.m_146908_());
    }

    public Level m_43725_() {
        return player.m_9236_();
    }

    public ItemStack m_43722_() {
        // The stack is read from the hand on each call; the game's context keeps the stack that
        // was held when it was made.
        return player.m_21120_(hand);
    }
}
