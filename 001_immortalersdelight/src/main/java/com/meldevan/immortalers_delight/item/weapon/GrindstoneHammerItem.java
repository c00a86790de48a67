/*
 * Hammer item that shows the BOW use animation. When m_5922_ runs for a player holding a
 * GrindstoneHammerItem, and m_5776_() is false, it takes 2 durability and opens a
 * GrindstoneWithNoBlockMenu at the player's block position. m_7203_ only begins the use, and
 * getMenuProvider binds the menu to the level and BlockPos and titles it with CONTAINER_TITLE.
 */
package com.meldevan.immortalers_delight.item.weapon;

import com.meldevan.immortalers_delight.item.ImmortalersHammerItem;
import com.meldevan.immortalers_delight.screen.GrindstoneWithNoBlockMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class GrindstoneHammerItem extends ImmortalersHammerItem{
    /**
     * One title component shared by every menu this item opens.
     */
    private static final Component CONTAINER_TITLE = Component.m_237115_("container.grindstone_title");

    public GrindstoneHammerItem(Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }

    public GrindstoneHammerItem(int type, Tier pTier, float pAttackDamageModifier, float pAttackSpeedModifier, float pExtraAttackDamage, float pExtraAttackSpeed, Properties pProperties) {
        super(type, pTier, pAttackDamageModifier, pAttackSpeedModifier, pExtraAttackDamage, pExtraAttackSpeed, pProperties);
    }
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }
    public int m_8105_(ItemStack pStack) {
        return 20;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player player, InteractionHand pUsedHand) {
        // Nothing opens here; the menu waits for m_5922_.
        player.m_6672_(pUsedHand);
        return InteractionResultHolder.m_19090_(player.m_21120_(pUsedHand));
    }


    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        if (pLivingEntity instanceof Player player){

            ItemStack heldStack = player.m_21211_();

            // The check reads m_21211_(), not pStack, and binds it to thisHammer, whose provider
            // is then used.
            if (heldStack.m_41720_() instanceof GrindstoneHammerItem thisHammer && !player.m_9236_().m_5776_()){
                // Durability is taken from pStack, and the callback passes player.m_7655_() to
                // m_21190_.
                pStack.m_41622_(2, player, (owner) -> {
                    owner.m_21190_(player.m_7655_());
                });
                // The position comes from m_20097_() wrapped in a new BlockPos, so it follows the
                // player and not any placed block.
                player.m_5893_(thisHammer.getMenuProvider(player.m_9236_(),new BlockPos(player.m_20097_())));
                player.m_36220_(Stats.f_12952_);
                }
            }
        return super.m_5922_(pStack, pLevel, pLivingEntity);
    }


    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int time) {
        super.m_5929_(level, entity, stack, time);
    }
    public MenuProvider getMenuProvider(Level pLevel, BlockPos pPos) {
        return new SimpleMenuProvider((containerId, inventory, player) -> new GrindstoneWithNoBlockMenu(containerId, inventory, ContainerLevelAccess.m_39289_(pLevel, pPos)), CONTAINER_TITLE);
    }

}
