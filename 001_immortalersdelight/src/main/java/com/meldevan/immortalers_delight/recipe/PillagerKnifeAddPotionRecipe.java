/*
 * Overrides the shared recipe's result so that it is built from the stacks actually in the
 * container instead of the fixed output. Matching and serialization stay as in IngredientsRecipe.
 */
package com.meldevan.immortalers_delight.recipe;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Coats a pillager's knife with a potion: the knife (the first ingredient) comes out with the potion's "Potion" tag.
 */
public class PillagerKnifeAddPotionRecipe extends IngredientsRecipe {

    public PillagerKnifeAddPotionRecipe(NonNullList<Ingredient> inputItems, ItemStack output, ResourceLocation id) {
        super(inputItems, output, id, Type.INSTANCE, Serializer.INSTANCE);
    }

    @Override
    public ItemStack m_5874_(SimpleContainer container, RegistryAccess registryAccess) {
        ItemStack knife = ItemStack.f_41583_;
        ItemStack potion = ItemStack.f_41583_;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            // Each slot is tested in order, and a later match replaces an earlier one. If two
            // stacks fit ingredient 0, the last one is used as the knife. Any other non-empty
            // stack becomes the potion, and again the last one wins.
            if (this.inputItems.get(0).test(stack)) {
                knife = stack;
            } else if (!stack.m_41619_()) {
                potion = stack;
            }
        }
        // The result is built from the knife stack that was found. If no slot fit ingredient 0, it
        // starts from the empty stack.
        ItemStack result = knife.m_255036_(1);
        // A potion stack with no tag, or with a tag lacking "Potion", leaves the result as the
        // knife alone.
        if (potion.m_41782_() && potion.m_41783_().m_128441_("Potion")) {
            result.m_41784_().m_128359_("Potion", potion.m_41783_().m_128461_("Potion"));
        }
        return result;
    }

    public static class Type implements RecipeType<PillagerKnifeAddPotionRecipe> {
        public static final Type INSTANCE = new Type();
    }

    public static class Serializer extends IngredientsRecipe.Serializer<PillagerKnifeAddPotionRecipe> {
        public static final Serializer INSTANCE = new Serializer();

        private Serializer() {
            super(PillagerKnifeAddPotionRecipe::new);
        }
    }
}
