/*
 * Defines a special crafting recipe that takes one bread-tagged item plus one or more items tagged
 * as bread toppings, placed in any slots. It outputs a single copy of that bread with each topping
 * added as a saved item entry in its "BreadToppings" list. matches and assemble scan the grid the
 * same way, so a grid that matches produces a result. matches also enforces the MAX_TOPPINGS cap,
 * counting toppings already stored on the bread. Leftovers for each slot come from
 * getRemainingItems, and the serializer is read from the registry object set up in
 * ImmortalersDelightRecipeTypes.
 */
package com.meldevan.immortalers_delight.recipe;

import com.meldevan.immortalers_delight.init.ImmortalersDelightTags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.NotNull;

public class BreadJamRecipe extends CustomRecipe {

    /**
     * Upper bound on the total toppings per bread, existing plus new; both matches and assemble
     * check against it.
     */
    public static final int MAX_TOPPINGS = 8;

    public BreadJamRecipe(ResourceLocation id, CraftingBookCategory craftingBookCategory) {
        super(id, craftingBookCategory);
    }

    /**
     * Rejects the grid on a second bread, or on any non-empty item that is neither bread nor a
     * topping; for example, bread plus two jams gives newIngredientCount 2.
     */
    public boolean matches(CraftingContainer container, Level level) {
        ItemStack bread = ItemStack.f_41583_;
        int newIngredientCount = 0;

        for(int i = 0; i < container.m_6643_(); ++i) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                if (stack.m_204117_(ImmortalersDelightTags.Items.FORGE_BREAD)) {
                    if (!bread.m_41619_()) {
                        return false;
                    }
                    bread = stack;
                } else {
                    if (!stack.m_204117_(ImmortalersDelightTags.Items.CAN_ADD_TO_BREAD)) {
                        return false;
                    }
                    newIngredientCount += 1;
                }
            }
        }

        // A bare bread never matches, and neither do toppings without bread.
        if (bread.m_41619_() || newIngredientCount < 1) {
            return false;
        }

        // Example: a bread already carrying 6 toppings accepts 2 more (6 + 2 = 8) but not 3 (9 >
        // 8).
        int existingCount = 0;
        // 9 = list tag, 10 = compound tag
        if (bread.m_41782_() && bread.m_41783_().m_128425_("BreadToppings", 9)) {
            existingCount = bread.m_41783_().m_128437_("BreadToppings", 10).size();
        }

        return existingCount + newIngredientCount <= MAX_TOPPINGS;
    }

    /**
     * Collects the bread and toppings the same way matches does, then builds the output from a
     * one-count copy of the bread, so the stack in the grid is not the one edited.
     */
    public ItemStack assemble(CraftingContainer container, RegistryAccess registryAccess) {
        ItemStack breadStack = ItemStack.f_41583_;
        List<ItemStack> newIngredients = new ArrayList<>();

        for(int i = 0; i < container.m_6643_(); ++i) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                if (stack.m_204117_(ImmortalersDelightTags.Items.FORGE_BREAD)) {
                    breadStack = stack;
                } else if (stack.m_204117_(ImmortalersDelightTags.Items.CAN_ADD_TO_BREAD)) {
                    newIngredients.add(stack);
                }
            }
        }

        if (breadStack.m_41619_() || newIngredients.isEmpty()) {
            return ItemStack.f_41583_;
        }

        // Copying with count 1 means a stack of several breads still yields one topped bread.
        ItemStack result = breadStack.m_255036_(1);
        CompoundTag tag = result.m_41784_();
        // Holds the toppings already stored on the bread; new entries are appended after them.
        ListTag jamList = tag.m_128437_("BreadToppings", 10);

        // Repeats the cap check from matches and returns an empty stack when the cap would be
        // exceeded.
        if (jamList.size() + newIngredients.size() > MAX_TOPPINGS) {
            return ItemStack.f_41583_;
        }

        // Each topping is stored as a single item, in grid order, so a slot holding several jams
        // adds only one entry.
        for(ItemStack ingredient : newIngredients) {
            ItemStack singleItem = ingredient.m_255036_(1);
            CompoundTag itemTag = new CompoundTag();
            singleItem.m_41739_(itemTag);
            jamList.add(itemTag);
        }

        // Writes the list back under its key, which is needed when the bread had no list stored
        // before.
        tag.m_128365_("BreadToppings", jamList);
        return result;
    }

    /**
     * Fills each slot with the crafting remainder Forge reports for that slot's item, so items
     * that leave something behind return it to the grid.
     */
    public NonNullList<ItemStack> getRemainingItems(CraftingContainer container) {
        NonNullList<ItemStack> remaining = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for(int i = 0; i < container.m_6643_(); ++i) {
            ItemStack stack = container.m_8020_(i);
            remaining.set(i, ForgeHooks.getCraftingRemainingItem(stack));
        }
        return remaining;
    }

    /**
     * Needs room for at least two items, the bread and one topping: a 1x1 grid gives 1 and fails,
     * while 2x1 gives 2 and passes.
     */
    @Override
    public boolean m_8004_(int width, int height) {
        return width * height >= 2;
    }

    /**
     * Reads BREAD_JAM_RECIPE, which stays null until the queued registration work in
     * ImmortalersDelightRecipeTypes has run.
     */
    @Override
    public @NotNull RecipeSerializer<?> m_7707_() {
        return ImmortalersDelightRecipeTypes.BREAD_JAM_RECIPE.get();
    }

    /**
     * These three overrides forward to the named methods above, so both call paths share one
     * implementation.
     */
    @Override
    public NonNullList<ItemStack> m_7457_(CraftingContainer container) {
        return getRemainingItems(container);
    }

    @Override
    public ItemStack m_5874_(CraftingContainer container, RegistryAccess access) {
        return assemble(container, access);
    }

    @Override
    public boolean m_5818_(CraftingContainer container, Level level) {
        return matches(container, level);
    }
}
