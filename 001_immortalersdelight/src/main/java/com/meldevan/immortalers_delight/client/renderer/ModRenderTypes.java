/*
 * Provides three client-only factories, each a Function turning a texture ResourceLocation into a
 * RenderType built from a composite state bound to that texture. The first two use an inherited
 * shader shard and differ only in the shard given to m_110661_; the third uses the shader
 * ModShaders registers, with the vertex format that shader was loaded with.
 */
package com.meldevan.immortalers_delight.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.function.Function;

import net.minecraft.Util;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModRenderTypes extends RenderStateShard {

    /**
     * Private so the class is never instantiated; extending RenderStateShard lets the protected
     * static shards and nested shard types below be named unqualified.
     */
    private ModRenderTypes(String pName, Runnable pSetupState, Runnable pClearState) {
        super(pName, pSetupState, pClearState);
    }

    /**
     * Each call of the wrapped lambda creates a new TextureStateShard for the given texture, then
     * hands the finished state to RenderType.m_173215_ with the name, vertex format, QUADS mode
     * and flags.
     */
    public static final Function<ResourceLocation, RenderType> UNLIT_TRANSLUCENT = Util.m_143827_(texture -> {
        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
                .m_173292_(f_173073_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(f_110158_)
                .m_110687_(f_110115_)
                .m_110677_(f_110155_)
                .m_110691_(false);
        return RenderType.m_173215_("unlit_translucent",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256, // buffer size
                true,  // affects crumbling
                true, // sort on upload
                compositeState);
    });

    /**
     * Built like UNLIT_TRANSLUCENT except that m_110661_ receives f_110110_ rather than f_110158_.
     */
    public static final Function<ResourceLocation, RenderType> UNLIT_TRANSLUCENT_NO_CULL = Util.m_143827_(texture -> {
        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
                .m_173292_(f_173073_)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(RenderStateShard.f_110139_)
                .m_110661_(f_110110_)
                .m_110687_(f_110115_)
                .m_110677_(f_110155_)
                .m_110691_(false);
        return RenderType.m_173215_("unlit_translucent",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256, // buffer size
                true,  // affects crumbling
                true, // sort on upload
                compositeState);
    });
    // Shader registered in ModShaders
    protected static final ShaderStateShard RENDERTYPE_UNLIT_BLOCK_SHADER = new ShaderStateShard(ModShaders::getUnlitBlockShader);

    /**
     * The shader shard holds a method reference, so ModShaders is read when the shard is set up
     * and sees the instance stored by the registration callback; f_85811_ matches that shader's
     * format, and no m_110677_ shard is set here.
     */
    public static final Function<ResourceLocation, RenderType> UNLIT_TRANSLUCENT_BLOCK = Util.m_143827_(texture -> {
        RenderType.CompositeState compositeState = RenderType.CompositeState.m_110628_()
                .m_173292_(RENDERTYPE_UNLIT_BLOCK_SHADER)
                .m_173290_(new RenderStateShard.TextureStateShard(texture, false, false))
                .m_110685_(f_110139_)
                .m_110661_(f_110110_)
                .m_110687_(f_110114_)
                .m_110691_(false);
        return RenderType.m_173215_("unlit_translucent_block",
                DefaultVertexFormat.f_85811_,
                VertexFormat.Mode.QUADS,
                256, // buffer size
                true,  // affects crumbling
                true, // sort on upload
                compositeState);
    });
}
