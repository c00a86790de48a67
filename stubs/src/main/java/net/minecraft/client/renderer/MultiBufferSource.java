// Stand-in for Minecraft's buffer sources: one recording vertex consumer per render type; ending a batch keeps what was drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<String, VertexConsumer> building = new LinkedHashMap<>();
        /** What the ended batches drew, in order. */
        public final List<VertexConsumer> drawn = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return building.computeIfAbsent(type.toString(), VertexConsumer::new);
        }

        public void m_109911_() {
            drawn.addAll(building.values());
            building.clear();
        }
    }
}
