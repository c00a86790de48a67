// Stand-in for Minecraft's render types: a name, a vertex format and the state (shader, texture and the rest) it draws with.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.VertexFormat;
import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final CompositeState state;

    private RenderType(String name, VertexFormat format, CompositeState state) {
        super(name, () -> {
        }, () -> {
        });
        this.format = format;
        this.state = state;
    }

    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // The draw mode, buffer size and crumbling and sort flags are dropped, while Minecraft
        // keeps them with the type.
        return new RenderType(name, format, state);
    }

    private static RenderType entity(String name, ResourceLocation texture) {
        // The state holds only the texture; Minecraft's types also set a shader and further state.
        return new RenderType(name, com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85812_,
                CompositeState.m_110628_().m_173290_(new TextureStateShard(texture, false, false)).m_110691_(false));
    }

    public static RenderType m_110458_(ResourceLocation texture) {
        return entity("entity_cutout_no_cull", texture);
    }

    public static RenderType m_110470_(ResourceLocation texture) {
        return entity("entity_translucent_cull", texture);
    }

    public static RenderType m_110473_(ResourceLocation texture) {
        return entity("entity_translucent", texture);
    }

    public static RenderType m_110476_(ResourceLocation texture) {
        return entity("entity_smooth_cutout", texture);
    }

    public static RenderType m_110491_(ResourceLocation texture) {
        return entity("outline", texture);
    }

    public static RenderType m_110463_() {
        return new RenderType("cutout", com.mojang.blaze3d.vertex.DefaultVertexFormat.f_85811_, CompositeState.m_110628_().m_110691_(false));
    }

    /** The same type with the enchanted glint drawn over it (what a foil buffer draws into). */
    public RenderType withGlint() {
        return new RenderType(f_110133_ + "+glint", format, state);
    }

    @Override
    public String toString() {
        return f_110133_ + state.shards;
    }

    public static final class CompositeState {
        final List<RenderStateShard> shards = new ArrayList<>();

        public static CompositeState m_110628_() {
            return new CompositeState();
        }

        private CompositeState add(RenderStateShard shard) {
            shards.add(shard);
            return this;
        }

        public CompositeState m_173292_(RenderStateShard shader) {
            return add(shader);
        }

        public CompositeState m_173290_(RenderStateShard texture) {
            return add(texture);
        }

        public CompositeState m_110685_(RenderStateShard transparency) {
            return add(transparency);
        }

        public CompositeState m_110661_(RenderStateShard cull) {
            return add(cull);
        }

        public CompositeState m_110687_(RenderStateShard writeMask) {
            return add(writeMask);
        }

        public CompositeState m_110677_(RenderStateShard overlay) {
            return add(overlay);
        }

        /**
         * The outline flag is ignored and the same builder returned; Minecraft builds a finished
         * state that uses the flag.
         */
        public CompositeState m_110691_(boolean outline) {
            return this;
        }
    }
}
