// Stand-in for Minecraft's block render dispatcher: a block state's baked model, and that model drawn as a single block.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
    private final RandomSource random = RandomSource.m_216327_();

    public BakedModel m_110910_(BlockState state) {
        return Minecraft.m_91087_().m_91304_().m_119422_(BlockModelShaper.m_110895_(state));
    }

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        BakedModel model = m_110910_(state);
        VertexConsumer consumer = buffers.m_6299_(RenderType.m_110463_());
        // Only the six faces' quads go into the cutout type; Minecraft also draws the quads on no
        // face, in the model's own render types.
        for (Direction side : Direction.values()) {
            for (BakedQuad quad : model.getQuads(state, side, random, ModelData.EMPTY, null)) {
                consumer.m_85987_(poseStack.m_85850_(), quad, 1.0F, 1.0F, 1.0F, light, overlay);
            }
        }
    }
}
