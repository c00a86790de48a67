/*
 * Checks the mod's recipes through the server recipe manager and its serializers. It covers a
 * crafting-grid bread topping recipe, the enchantal cooler and hot spring recipes loaded from the
 * shipped data, a network round trip of a cooler recipe, and JSON-read recipes of several custom
 * serializers. fill puts stacks in slots 0, 1, 2… in order. craft gives the empty stack when
 * nothing matches, so a refused case shows as an empty result.
 */
package com.meldevan.immortalers_delight.recipe;

import static com.meldevan.immortalers_delight.TestWorld.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import com.google.gson.JsonParser;
import io.netty.buffer.Unpooled;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.inventory.TransientCraftingContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class RecipesTest {
    /**
     * NONE leaves a slot empty so ingredients can be placed at exact positions.
     */
    private static final ItemStack NONE = ItemStack.f_41583_;

    private static ItemStack stack(String id) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)));
    }

    /**
     * Slots past stacks.length keep whatever the container started with.
     */
    private static <C extends Container> C fill(C container, ItemStack... stacks) {
        for (int i = 0; i < stacks.length; i++) {
            container.m_6836_(i, stacks[i]);
        }
        return container;
    }

    /** What the recipe manager's first matching recipe of the type makes, empty if none matches. */
    private static <C extends Container, T extends Recipe<C>> ItemStack craft(RecipeType<T> type, C container) {
        ServerLevel level = level();
        Optional<T> recipe = level.m_7465_().m_44015_(type, container, level);
        return recipe.map(r -> r.m_5874_(container, level().m_9598_())).orElse(ItemStack.f_41583_);
    }

    private static CraftingContainer grid(ItemStack... stacks) {
        // No menu is passed since the grid only holds stacks here; 3 × 3 gives nine slots for
        // fill.
        return fill(new TransientCraftingContainer(null, 3, 3), stacks);
    }

    @Test
    void breadJamPutsToppingsOnTheBreadUpToEight() {
        // Bread, an empty slot, berries and walnut: the result holds 2 toppings in slot order,
        // walnut at index 1.
        ItemStack bread = craft(RecipeType.f_44107_, grid(stack("minecraft:bread"), NONE, stack("minecraft:sweet_berries"), stack("immortalers_delight:obsidian_walnut")));
        // 10 is the NBT tag type for compounds, so the list is read as compound entries.
        assertEquals(2, bread.m_41783_().m_128437_("BreadToppings", 10).size());
        assertEquals("immortalers_delight:obsidian_walnut", ((CompoundTag) bread.m_41783_().m_128437_("BreadToppings", 10).get(1)).m_128461_("id"));

        ItemStack berries = stack("minecraft:sweet_berries");
        // The 2-topping bread plus six berries reaches 2 + 6 = 8.
        ItemStack full = craft(RecipeType.f_44107_, grid(bread, berries, berries, berries, berries, berries, berries));
        assertEquals(8, full.m_41783_().m_128437_("BreadToppings", 10).size());
        // 8 + 1 would be 9, over the cap.
        assertTrue(craft(RecipeType.f_44107_, grid(full, berries)).m_41619_(), "a ninth topping is refused");
        assertTrue(craft(RecipeType.f_44107_, grid(stack("minecraft:bread"), berries, stack("minecraft:bone_meal"))).m_41619_(), "bone meal is no topping");
        assertTrue(craft(RecipeType.f_44107_, grid(stack("minecraft:bread"), stack("minecraft:bread"), berries)).m_41619_(), "one bread at a time");
    }

    @Test
    void coolerAndHotSpringMatchTheirSlotsFromTheShippedRecipes() {
        // Cooler layout: berries in slot 0, walnut in 2, bottle in 4, with slots 1 and 3 empty.
        ItemStack oil = craft(EnchantalCoolerRecipe.Type.INSTANCE, fill(new SimpleContainer(5),
                stack("minecraft:sweet_berries"), NONE, stack("immortalers_delight:obsidian_walnut"), NONE, stack("minecraft:glass_bottle")));
        assertEquals("1 caustic_essential_oil", oil.toString());
        // The later match with the walnut in slot 1 shows the ingredient slots are not fixed, so
        // only the missing bottle fails this one.
        assertTrue(craft(EnchantalCoolerRecipe.Type.INSTANCE, fill(new SimpleContainer(5),
                stack("minecraft:sweet_berries"), stack("immortalers_delight:obsidian_walnut"))).m_41619_(), "the bottle is needed in slot 4");

        // Hot spring: nine slots with abush in 7 and bone meal in 8 make 2 abush_cutting.
        ItemStack cuttings = craft(HotSpringRecipe.Type.INSTANCE, fill(new SimpleContainer(9),
                NONE, NONE, NONE, NONE, NONE, NONE, NONE, stack("immortalers_delight:abush"), stack("minecraft:bone_meal")));
        assertEquals("2 abush_cutting", cuttings.toString());
        assertTrue(craft(HotSpringRecipe.Type.INSTANCE, fill(new SimpleContainer(9),
                stack("immortalers_delight:abush"), stack("minecraft:bone_meal"), stack("minecraft:bone_meal"))).m_41619_(), "an extra item fails");

        // What the server sends is what the client reads
        EnchantalCoolerRecipe recipe = (EnchantalCoolerRecipe) level().m_7465_().m_44015_(EnchantalCoolerRecipe.Type.INSTANCE,
                fill(new SimpleContainer(5), stack("minecraft:sweet_berries"), stack("immortalers_delight:obsidian_walnut"), NONE, NONE, stack("minecraft:glass_bottle")), level()).orElseThrow();
        // The recipe is written to a fresh buffer and read back under its own id; the copy keeps
        // the bottle as its container and both ingredients.
        FriendlyByteBuf buffer = new FriendlyByteBuf(Unpooled.buffer());
        EnchantalCoolerRecipe.Serializer.INSTANCE.m_6178_(buffer, recipe);
        EnchantalCoolerRecipe sent = EnchantalCoolerRecipe.Serializer.INSTANCE.m_8005_(recipe.m_6423_(), buffer);
        assertEquals("1 glass_bottle", sent.getContainer().toString());
        assertEquals(2, sent.m_7527_().size());
    }

    private static <T extends Recipe<SimpleContainer>> T read(RecipeSerializer<T> serializer, String json) {
        // The JSON text is parsed and handed to the serializer's JSON reader under a fixed test
        // id.
        return serializer.m_6729_(new ResourceLocation("immortalers_delight", "test"), JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    void theOtherSerializersReadTheirRecipesOfTheirOwnTypes() {
        // One JSON with two ingredients and an a_bush_log output is read by each serializer in the
        // loop.
        String json = "{\"ingredients\": [{\"item\": \"minecraft:bread\"}, {\"item\": \"minecraft:sweet_berries\"}], \"output\": {\"item\": \"immortalers_delight:a_bush_log\"}}";
        SimpleContainer both = fill(new SimpleContainer(9), stack("minecraft:sweet_berries"), stack("minecraft:bread"));
        for (RecipeSerializer<? extends Recipe<SimpleContainer>> serializer : java.util.List.of(TangyuanRecipe.Serializer.INSTANCE,
                ChangeBlockRecipe.Serializer.INSTANCE, SoulInfuserRecipe.Serializer.INSTANCE)) {
            Recipe<SimpleContainer> recipe = read(serializer, json);
            // The recipe reports the serializer that read it and a recipe type that is registered.
            assertTrue(recipe.m_7707_() == serializer && ForgeRegistries.RECIPE_TYPES.getKey(recipe.m_6671_()) != null);
            // Berries come before bread in the container, the reverse of the JSON, and still
            // match; bread alone does not.
            assertTrue(recipe.m_5818_(both, level()));
            assertFalse(recipe.m_5818_(fill(new SimpleContainer(9), stack("minecraft:bread")), level()));
            assertEquals("1 a_bush_log", recipe.m_5874_(both, level().m_9598_()).toString());
        }
        assertEquals(TangyuanRecipe.Type.INSTANCE, ForgeRegistries.RECIPE_TYPES.getValue(new ResourceLocation("immortalers_delight:tangyuan")));

        // The JSON lists the axe first, while the container below puts the potion bottle in slot 0
        // and the axe in slot 1.
        PillagerKnifeAddPotionRecipe coat = read(PillagerKnifeAddPotionRecipe.Serializer.INSTANCE,
                "{\"ingredients\": [{\"item\": \"immortalers_delight:smoldering_split_axe\"}, {\"item\": \"minecraft:glass_bottle\"}], \"output\": {\"item\": \"immortalers_delight:smoldering_split_axe\"}}");
        ItemStack potion = stack("minecraft:glass_bottle");
        potion.m_41784_().m_128359_("Potion", "minecraft:poison");
        ItemStack knife = coat.m_5874_(fill(new SimpleContainer(9), potion, stack("immortalers_delight:smoldering_split_axe")), level().m_9598_());
        // Assembly copies the bottle's Potion string onto the resulting stack.
        assertEquals("minecraft:poison", knife.m_41783_().m_128461_("Potion"));
        assertEquals(PillagerKnifeAddPotionRecipe.Type.INSTANCE, coat.m_6671_());
    }
}
