// Stand-in for Minecraft's shaped recipe, of which the mods use reading a result stack from JSON.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.crafting.CraftingHelper;

public class ShapedRecipe {
    public static ItemStack m_151274_(JsonObject json) {
        return CraftingHelper.getItemStack(json, true);
    }
}
