/*
 * Describes a shapeless hot spring recipe that matches when the non-empty stacks in slots 0 to 8
 * pair one-to-one, in any order, with its ingredient list, and then produces a copy of a fixed
 * output. Type and Serializer are singletons that ImmortalersDelightRecipeTypes registers under
 * "hot_spring". The Serializer reads recipes from JSON with at most nine ingredients. It sends
 * them over the network as count, ingredients, then output, and m_8005_ reads them back in that
 * order.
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
import net.minecraftforge.common.util.RecipeMatcher;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HotSpringRecipe implements Recipe<SimpleContainer> {
    private final ItemStack output;
    private final NonNullList<Ingredient> inputItems;
    private final ResourceLocation id;

    public HotSpringRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id){
        this.inputItems = inputItems;
        this.output = output;
        this.id = id;
    }

    /**
     * Counts and gathers every non-empty stack in slots 0 to 8; gaps between items do not matter.
     */
    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        List<ItemStack> inputs = new ArrayList<>();
        int inputCount = 0;

        for(int slot = 0; slot < 9; ++slot) {
            ItemStack itemstack = container.m_8020_(slot);
            if (!itemstack.m_41619_()) {
                ++inputCount;
                inputs.add(itemstack);
            }
        }

        // Both the equal count and a full RecipeMatcher assignment are needed: a recipe of [egg,
        // egg, water] matches three slots holding those items wherever they sit, but fails with a
        // fourth item or with only two eggs.
        return inputCount == inputItems.size() && RecipeMatcher.findMatches(inputs, inputItems) != null;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pRegistryAccess) {
        // Copies the output, so the recipe's own stack is never handed out.
        return this.output.m_41777_();
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        // True regardless of dimensions, because matching uses fixed slot indices.
        return true;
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

    public static class Type implements RecipeType<HotSpringRecipe> {
        public static final Type INSTANCE = new Type();
        public static final String ID = "hot_spring";
    }

    public static class Serializer implements RecipeSerializer<HotSpringRecipe> {
        public static final Serializer INSTANCE = new Serializer();
        public static final ResourceLocation ID = new ResourceLocation("immortalers_delight", "hot_spring");

        /**
         * Throws when the array holds more than nine entries, matching the nine slots that m_5818_
         * scans.
         */
        @Override
        public HotSpringRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            ItemStack output = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output"));
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            NonNullList<Ingredient> inputs = NonNullList.m_122779_();

            if(ingredients.size() > 9){
                throw new JsonParseException("Too many ingredients for hot spring recipe! The max is 9");
            }

            for(int i = 0; i < ingredients.size(); ++i) {
                inputs.add(Ingredient.m_43917_(ingredients.get(i)));
            }
            return new HotSpringRecipe(inputs, output, recipeId);
        }

        /**
         * The leading int sets how many ingredients are read; the list is pre-filled with empty
         * ingredients and each one is replaced in order.
         */
        @Override
        public @Nullable HotSpringRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            int ingredientCount = buffer.readInt();
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(ingredientCount, Ingredient.f_43901_);

            for(int i = 0; i < inputs.size(); ++i) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }
            ItemStack output = buffer.m_130267_();

            return new HotSpringRecipe(inputs, output, recipeId);
        }

        /**
         * Writes the count and ingredients, then the output with its full tag; m_8043_ ignores the
         * null registry access passed to it.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, HotSpringRecipe recipe) {
            buffer.writeInt(recipe.inputItems.size());

            for(Ingredient ingredient : recipe.m_7527_()) {
                ingredient.m_43923_(buffer);
            }

            buffer.writeItemStack(recipe.m_8043_(null), false);
        }
    }

    /**
     * Exposes the stored list directly, which the serializer iterates when writing.
     */
    @Override
    public @NotNull NonNullList<Ingredient> m_7527_() {
        return inputItems;
    }
}
