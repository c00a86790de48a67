// Stand-in for Minecraft's render state pieces: each is a name; the shader and texture pieces name their shader and texture.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String f_110133_;

    /**
     * The setup and clear actions are dropped, while Minecraft keeps them and runs them around
     * each draw.
     */
    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.f_110133_ = name;
    }

    protected static final ShaderStateShard f_173073_ = new ShaderStateShard("rendertype_eyes");
    protected static final RenderStateShard f_110139_ = new Plain("translucent_transparency");
    protected static final RenderStateShard f_110158_ = new Plain("cull");
    protected static final RenderStateShard f_110110_ = new Plain("no_cull");
    protected static final RenderStateShard f_110114_ = new Plain("color_write");
    protected static final RenderStateShard f_110115_ = new Plain("color_depth_write");
    protected static final RenderStateShard f_110155_ = new Plain("overlay");

    @Override
    public String toString() {
        return f_110133_;
    }

    private static final class Plain extends RenderStateShard {
        Plain(String name) {
            super(name, () -> {
            }, () -> {
            });
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        final ResourceLocation texture;

        /**
         * The blur and mipmap flags are ignored; Minecraft sets the texture's filtering from them.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture", () -> {
            }, () -> {
            });
            this.texture = texture;
        }

        @Override
        public String toString() {
            return texture.toString();
        }
    }

    /** A vanilla shader by its name, or a mod's, asked for when drawing (null until it is loaded). */
    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader", () -> {
            }, () -> {
            });
            this.shader = shader;
        }

        ShaderStateShard(String vanilla) {
            super(vanilla, () -> {
            }, () -> {
            });
            this.shader = null;
        }

        @Override
        public String toString() {
            return shader == null ? f_110133_ : String.valueOf(shader.get());
        }
    }
}
