/*
 * Registers one shader on the client mod event bus and keeps the loaded instance in a static field
 * that ModRenderTypes reads through getUnlitBlockShader.
 */
package com.meldevan.immortalers_delight.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModShaders {
    private static ShaderInstance unlitBlockShader;

    @SubscribeEvent
    public static void registerShaders(RegisterShadersEvent event) throws IOException {
        // The callback overwrites the field each time the event fires; an IOException from loading
        // the shader resources propagates out of the handler.
        event.registerShader(new ShaderInstance(event.getResourceProvider(),
                        new ResourceLocation("immortalers_delight", "rendertype_unlit_block"),
                        DefaultVertexFormat.f_85811_),
                shader -> unlitBlockShader = shader);
    }

    // 用于获取着色器
    public static ShaderInstance getUnlitBlockShader() {
        // Returns null until the registration callback has run at least once.
        return unlitBlockShader;
    }
}
