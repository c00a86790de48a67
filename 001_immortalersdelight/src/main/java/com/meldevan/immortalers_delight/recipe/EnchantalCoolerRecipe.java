/*
 * Describes a cooling recipe that takes up to four ingredients from slots 0 to 3 in any order,
 * optionally requires a given container item in slot 4, and yields a fixed output stack. The
 * nested Type and Serializer singletons are what ImmortalersDelightRecipeTypes registers under the
 * id "enchantal_cooler". The Serializer builds recipes either from a JSON file or from a network
 * buffer. The network form is written as ingredient count, each ingredient, output, then
 * container, and m_8005_ must read them back in that same order.
 */
package com.meldevan.immortalers_delight.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.crafting.CraftingHelper;
import net.minecraftforge.common.util.RecipeMatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnchantalCoolerRecipe implements Recipe<SimpleContainer> {
    private final ItemStack output;
    private final NonNullList<Ingredient> inputItems;
    private final ResourceLocation id;
    /**
     * Item required in slot 4; an empty stack means no container is needed.
     */
    private final ItemStack container;

    public EnchantalCoolerRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ItemStack container, ResourceLocation id){
        this.inputItems = inputItems;
        this.output = output;
        this.id = id;
        // An empty container is stored as the shared empty constant.
        if(container.m_41619_()){
            this.container = ItemStack.f_41583_;
        } else {
            this.container = container;
        }
    }

    /**
     * Fails to gather anything if a container is required and slot 4 holds a different item; only
     * the item type is compared, not the count.
     */
    @Override
    public boolean m_5818_(@NotNull SimpleContainer inv, @NotNull Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        int inputCount = 0;

        // When the container test fails, nothing is gathered and inputCount stays 0.
        if(container.m_41619_() || this.getContainer().m_150930_(inv.m_8020_(4).m_41720_())){
            for (int slot = 0; slot < 4; ++slot) {
                ItemStack itemstack = inv.m_8020_(slot);
                if (!itemstack.m_41619_()) {
                    ++inputCount;
                    inputs.add(itemstack);
                }
            }
        }

        // The count check rejects extra items, and RecipeMatcher then needs a one-to-one
        // assignment of stacks to ingredients in any order; for example, ingredients [ice, sugar]
        // match sugar in slot 0 and ice in slot 3, but not sugar alone, nor sugar, ice and a third
        // item.
        return inputCount == inputItems.size() && RecipeMatcher.findMatches(inputs, inputItems) != null;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Returns a copy, so callers can change the result without altering the stored output.
        return this.output.m_41777_();
    }

    /**
     * Returns true for any size; matching depends only on fixed slot indices.
     */
    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }
    
    /**
     * Hands out a copy, keeping the stored container stack unchanged.
     */
    public ItemStack getContainer() {
        return this.container.m_41777_();
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pRegistryAccess) {
        return this.output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return Serializer.INSTANCE;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return Type.INSTANCE;
    }

    /**
     * Singleton type object; ID is also the name both registries use for this recipe.
     */
    public static class Type implements RecipeType<EnchantalCoolerRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "enchantal_cooler";
    }

    public static class Serializer implements RecipeSerializer<EnchantalCoolerRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("immortalers_delight", "enchantal_cooler");

        /**
         * Reads "output" as an item stack and "ingredients" as an array of at most four entries,
         * throwing on more; "container" is optional, defaults to empty, and is read with NBT
         * allowed.
         */
        @Override
        public EnchantalCoolerRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            NonNullList<Ingredient> inputs = NonNullList.m_122779_();

            if(ingredients.size() > 4){
                throw new JsonParseException("Too many ingredients for enchantal cooler recipe! The max is 4");
            }

            for(int i = 0; i < ingredients.size(); ++i) {
                inputs.add(Ingredient.m_43917_(ingredients.get(i)));
            }
            ItemStack container = GsonHelper.m_13900_(json, "container") ? CraftingHelper.getItemStack(GsonHelper.m_13930_(json, "container"), true) : ItemStack.f_41583_;

            return new EnchantalCoolerRecipe(inputs, output, container, recipeId);
        }

        @Override
        public @Nullable EnchantalCoolerRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            int ingredientCount = buffer.readInt();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredientCount, Ingredient.f_43901_);

            for(int i = 0; i < inputs.size(); ++i) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }
            ItemStack output = buffer.m_130267_();
            ItemStack container = buffer.m_130267_();

            return new EnchantalCoolerRecipe(inputs, output, container, recipeId);
        }

        /**
         * Writes the output with its full tag, passing a null registry access that m_8043_ never
         * uses, then writes the container, which may be empty.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, EnchantalCoolerRecipe recipe) {
            buffer.writeInt(recipe.inputItems.size());

            for(Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buffer);
            }

            buffer.writeItemStack(recipe.m_8043_(null), false);
            buffer.m_130055_(recipe.container);
        }
    }

    /**
     * Returns the stored list itself rather than a copy; the serializer iterates it when writing.
     */
    @Override
    public @NotNull NonNullList<Ingredient> m_7527_() {
        return inputItems;
    }
}
