/*
 * Registers the mod's custom recipe serializers and recipe types with Forge when the mod is
 * constructed. The static register method, found through the mod-bus subscriber annotation, queues
 * work that attaches the two deferred registers to the mod event bus. That work then adds a
 * serializer and a type for each recipe under one shared id, so a recipe's type and serializer
 * resolve to the same name. The bread jam recipe gets only a serializer, which is kept in
 * BREAD_JAM_RECIPE for BreadJamRecipe to return.
 */
package com.meldevan.immortalers_delight.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD)
@SuppressWarnings("rawtypes")
public class ImmortalersDelightRecipeTypes {
    /**
     * Both registers use the mod id as namespace, so an id below such as "hot_spring" becomes
     * immortalers_delight:hot_spring.
     */
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "immortalers_delight");
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPE = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "immortalers_delight");

    /**
     * Assigned inside the queued work, so it is null until that work runs.
     */
    public static RegistryObject<RecipeSerializer<BreadJamRecipe>> BREAD_JAM_RECIPE;

    @SubscribeEvent
    public static void register(FMLConstructModEvent event) {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Hooking the registers to the bus and adding their entries both happen in this queued
        // task, not during the event call itself.
        event.enqueueWork(() -> {
            SERIALIZERS.register(bus);
            RECIPE_TYPE.register(bus);

            // Each recipe is added to both registers under the same id string; the first two pairs
            // take it from their Type.ID constants.
            SERIALIZERS.register(EnchantalCoolerRecipe.Type.ID, () -> EnchantalCoolerRecipe.Serializer.INSTANCE);
            RECIPE_TYPE.register(EnchantalCoolerRecipe.Type.ID, () -> EnchantalCoolerRecipe.Type.INSTANCE);

            SERIALIZERS.register(HotSpringRecipe.Type.ID, () -> HotSpringRecipe.Serializer.INSTANCE);
            RECIPE_TYPE.register(HotSpringRecipe.Type.ID, () -> HotSpringRecipe.Type.INSTANCE);

            SERIALIZERS.register("pillagers_knife_add_potion", () -> PillagerKnifeAddPotionRecipe.Serializer.INSTANCE);
            RECIPE_TYPE.register("pillagers_knife_add_potion", () -> PillagerKnifeAddPotionRecipe.Type.INSTANCE);

            SERIALIZERS.register("tangyuan", () -> TangyuanRecipe.Serializer.INSTANCE);
            RECIPE_TYPE.register("tangyuan", () -> TangyuanRecipe.Type.INSTANCE);

            SERIALIZERS.register("change_block", () -> ChangeBlockRecipe.Serializer.INSTANCE);
            RECIPE_TYPE.register("change_block", () -> ChangeBlockRecipe.Type.INSTANCE);
            
            SERIALIZERS.register("soul_infuser", () -> SoulInfuserRecipe.Serializer.INSTANCE);
            RECIPE_TYPE.register("soul_infuser", () -> SoulInfuserRecipe.Type.INSTANCE);

            // SimpleCraftingRecipeSerializer builds each BreadJamRecipe through the constructor
            // reference, which takes an id and a crafting book category.
            BREAD_JAM_RECIPE = SERIALIZERS.register("crafting_special_bread_jam",
                    () -> new SimpleCraftingRecipeSerializer<>(BreadJamRecipe::new));
        });
    }
}
