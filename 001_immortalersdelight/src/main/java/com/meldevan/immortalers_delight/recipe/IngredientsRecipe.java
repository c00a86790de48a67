/*
 * Shared base for the mod's shapeless ingredient recipes. Each subclass passes its own type and
 * serializer singletons, and a Factory lets one generic Serializer build any subclass, either from
 * recipe JSON or from a network buffer. Matching gathers the container's non-empty stacks and asks
 * Forge's RecipeMatcher to pair each one with a distinct ingredient. With three ingredients, three
 * filled slots can match, but a fourth filled slot leaves no match. Both result methods hand back
 * a copy of the stored output.
 */
package com.meldevan.immortalers_delight.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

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

/**
 * A recipe of one of the mod's own types: the container's filled slots, in any order, each fit a
 * different ingredient, and together they make the output.
 */
public abstract class IngredientsRecipe implements Recipe<SimpleContainer> {
    /**
     * Kept in the order read from the file or buffer. PillagerKnifeAddPotionRecipe treats index 0
     * as the knife.
     */
    protected final NonNullList<Ingredient> inputItems;
    protected final ItemStack output;
    private final ResourceLocation id;
    private final RecipeType<?> type;
    private final RecipeSerializer<?> serializer;

    protected IngredientsRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id, RecipeType<?> type, RecipeSerializer<?> serializer) {
        this.inputItems = inputItems;
        this.output = output;
        this.id = id;
        this.type = type;
        this.serializer = serializer;
    }

    @Override
    public boolean m_5818_(SimpleContainer container, Level level) {
        // Empty slots are left out, so where the items sit in the container never matters.
        List<ItemStack> inputs = new ArrayList<>();
        for (int i = 0; i < container.m_6643_(); i++) {
            if (!container.m_8020_(i).m_41619_()) {
                inputs.add(container.m_8020_(i));
            }
        }
        // A null from findMatches means no one-to-one pairing of stacks to ingredients exists.
        return RecipeMatcher.findMatches(inputs, inputItems) != null;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        // A copy is returned, so a caller changing the result cannot alter the recipe's stored
        // output.
        return this.output.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // No grid size limits this recipe; every width and height is accepted.
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.output.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return serializer;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return type;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Returns the live list rather than a copy.
        return inputItems;
    }

    protected interface Factory<T extends IngredientsRecipe> {
        /**
         * Takes the subclass constructor, so a single Serializer can build any subclass.
         */
        T create(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id);
    }

    /**
     * Reads "ingredients" and "output" from the recipe file, and sends them in that order.
     */
    protected static class Serializer<T extends IngredientsRecipe> implements RecipeSerializer<T> {
        private final Factory<T> factory;

        protected Serializer(Factory<T> factory) {
            this.factory = factory;
        }

        @Override
        public T m_6729_(ResourceLocation id, JsonObject json) {
            // Each entry of the "ingredients" array becomes one Ingredient, in file order. An
            // empty array gives a recipe with no ingredients.
            JsonArray ingredients = GsonHelper.m_13933_(json, "ingredients");
            NonNullList<Ingredient> inputs = NonNullList.m_122779_();
            for (int i = 0; i < ingredients.size(); ++i) {
                inputs.add(Ingredient.m_43917_(ingredients.get(i)));
            }
            // The "output" object is read with ShapedRecipe's item-stack helper, so it takes the
            // same form as a shaped recipe's result.
            return factory.create(inputs, ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "output")), id);
        }

        @Override
        public T m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            // The list is pre-sized from the count written first, and each placeholder is
            // overwritten in order by the ingredients that follow.
            NonNullList<Ingredient> inputs = NonNullList.m_122780_(buffer.readInt(), Ingredient.f_43901_);
            for (int i = 0; i < inputs.size(); ++i) {
                inputs.set(i, Ingredient.m_43940_(buffer));
            }
            return factory.create(inputs, buffer.m_130267_(), id);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buffer, T recipe) {
            // Write order is count, ingredients, then output. The read above expects exactly this
            // order, so changing one side breaks the other.
            buffer.writeInt(recipe.inputItems.size());
            for (Ingredient ingredient : recipe.inputItems) {
                ingredient.m_43923_(buffer);
            }
            buffer.m_130055_(recipe.output);
        }
    }
}
