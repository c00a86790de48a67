/*
 * Ties the shared ingredient recipe to tangyuan's own type and serializer singletons. Matching,
 * results and JSON or network reading all come unchanged from IngredientsRecipe.
 */
package com.meldevan.immortalers_delight.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * A tangyuan recipe: its ingredients make its output.
 */
public class TangyuanRecipe extends IngredientsRecipe {

    public TangyuanRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id) {
        super(inputItems, output, id, Type.INSTANCE, Serializer.INSTANCE);
    }

    public static class Type implements RecipeType<TangyuanRecipe> {
        public static final Type INSTANCE = new Type();
    }

    public static class Serializer extends IngredientsRecipe.Serializer<TangyuanRecipe> {
        /**
         * Because the constructor is private, INSTANCE is the only serializer; it builds recipes
         * through TangyuanRecipe::new.
         */
        public static final Serializer INSTANCE = new Serializer();

        private Serializer() {
            super(TangyuanRecipe::new);
        }
    }
}
