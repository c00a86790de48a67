package com.meldevan.immortalers_delight.client;

import com.meldevan.immortalers_delight.client.model.SoulBoomModel;
import com.meldevan.immortalers_delight.client.model.WarmingLayerModel;
import com.meldevan.immortalers_delight.client.model.projectile.HugeSmokeParticleModel;
import com.meldevan.immortalers_delight.client.model.projectile.SoulFireHitboxEntityModel;
import com.meldevan.immortalers_delight.client.model.projectile.SoulFireballEntityModel;
import com.meldevan.immortalers_delight.client.model.projectile.SurveyorFangModel;
import com.meldevan.immortalers_delight.client.renderer.entity.SoulInfuserTargetRenderer;
import com.meldevan.immortalers_delight.client.renderer.entity.projectile.HatredFireHitBoxEntityRenderer;
import com.meldevan.immortalers_delight.client.renderer.entity.projectile.PierceSoulEntityRenderer;
import com.meldevan.immortalers_delight.client.renderer.entity.projectile.SoulFireHitboxEntityRenderer;
import com.meldevan.immortalers_delight.client.renderer.entity.projectile.SoulFireballEntityRenderer;
import com.meldevan.immortalers_delight.client.renderer.special_item.LightsaberItemRenderer;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;
import com.meldevan.immortalers_delight.screen.AntiqueBagScreen;
import com.meldevan.immortalers_delight.screen.LargeCabinetScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Subscribed to the client-side mod event bus: gives each of the mod's menus its screen, and
 * registers the model layers, entity renderers and extra item models.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientEventHelper {
    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.ANTIQUE_BAG_MENU.get(), AntiqueBagScreen::new);
            MenuScreens.m_96206_(ImmortalersDelightMenuTypes.LARGE_CABINET_MENU.get(), LargeCabinetScreen::new);
        });
    }

    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(SoulFireHitboxEntityModel.LAYER_LOCATION, SoulFireHitboxEntityModel::createBodyLayer);
        event.registerLayerDefinition(WarmingLayerModel.LAYER_LOCATION, WarmingLayerModel::createBodyLayer);
        event.registerLayerDefinition(HatredFireHitBoxEntityRenderer.MODEL_LOCATION, HatredFireHitBoxEntityRenderer::createSkullLayer);
        event.registerLayerDefinition(SurveyorFangModel.SURVEYOR_FANG, SurveyorFangModel::createLayer);
        event.registerLayerDefinition(SoulFireballEntityModel.LAYER_LOCATION, SoulFireballEntityModel::createBodyLayer);
        event.registerLayerDefinition(SoulInfuserTargetRenderer.MODEL_LOCATION, SoulInfuserTargetRenderer::createSkullLayer);
        event.registerLayerDefinition(SoulBoomModel.LAYER_LOCATION, SoulBoomModel::createBodyLayer);
        event.registerLayerDefinition(HugeSmokeParticleModel.HUGE_SMOKE_PARTICLE, HugeSmokeParticleModel::createBodyLayer);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ImmortalersDelightEntities.PIERCE_SOUL.get(), PierceSoulEntityRenderer::new);
        event.registerEntityRenderer(ImmortalersDelightEntities.SOUL_FIREBALL.get(), SoulFireballEntityRenderer::new);
        event.registerEntityRenderer(ImmortalersDelightEntities.SOUL_FIRE_HITBOX.get(), SoulFireHitboxEntityRenderer::new);
        event.registerEntityRenderer(ImmortalersDelightEntities.HATRED_FIRE_HITBOX.get(), HatredFireHitBoxEntityRenderer::new);
        event.registerEntityRenderer(ImmortalersDelightEntities.SOUL_INFUSER_TARGET.get(), SoulInfuserTargetRenderer::new);
    }

    // The item renderers draw these models, which no item or block names
    @SubscribeEvent
    public static void registerModels(ModelEvent.RegisterAdditional event) {
        event.register(LightsaberItemRenderer.BLADE_MODEL_LOC);
        event.register(new ResourceLocation("immortalers_delight", "item/wakimaya_tanto_render"));
    }
}
