// Stand-in for Forge's hooks: crop growth (no listener here, so the block's own roll decides) and crafting remainders.
package net.minecraftforge.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ForgeHooks {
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
