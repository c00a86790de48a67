package com.meldevan.immortalers_delight.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * A block change: the block (as its item) and what is used on it make the block it turns into (as its item).
 */
public class ChangeBlockRecipe extends IngredientsRecipe {

    public ChangeBlockRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id) {
        super(inputItems, output, id, Type.INSTANCE, Serializer.INSTANCE);
    }

    public static class Type implements RecipeType<ChangeBlockRecipe> {
        public static final Type INSTANCE = new Type();
    }

    public static class Serializer extends IngredientsRecipe.Serializer<ChangeBlockRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        private Serializer() {
            super(ChangeBlockRecipe::new);
        }
    }
}
