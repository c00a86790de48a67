// Stand-in for Forge's hooks: a living jump posts its event; crop growth (no listener here, so the block's own roll decides) and crafting remainders.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.entity.living.LivingEvent;

public class ForgeHooks {
    public static void onLivingJump(LivingEntity entity) {
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(entity));
    }

    public static boolean onCropsGrowPre(Level level, BlockPos pos, BlockState state, boolean def) {
        return def;
    }

    public static void onCropsGrowPost(Level level, BlockPos pos, BlockState state) {
    }

    /** What an item leaves in the crafting grid; none of the stand-in's items leaves anything. */
    public static ItemStack getCraftingRemainingItem(ItemStack stack) {
        return ItemStack.f_41583_;
    }
}
