// Stand-in for Minecraft's level renderer: the light at a place, a block drawn with its model data, and a frame of the client's level (each entity through its renderer, then the particles) recorded as what each drew.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.model.data.ModelData;

public class LevelRenderer {
    /** The renderers made from the providers the mods registered, by entity type. */
    public final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();

    /** The stand-in has no block light: the sky light of the place, packed as the game packs light. */
    public static int m_109541_(BlockAndTintGetter level, BlockPos pos) {
        return LightTexture.m_109885_(0, level.m_45524_(pos, 0));
    }

    /** The block at the place as the level's sections are built: its model, with the model data it takes from the level, drawn into a buffer named after it. */
    public VertexConsumer renderBlock(BlockAndTintGetter level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        BakedModel model = Minecraft.m_91087_().m_91289_().m_110910_(state);
        ModelData data = model.getModelData(level, pos, state, ModelData.EMPTY);
        VertexConsumer consumer = new VertexConsumer("block " + state + " at " + pos);
        PoseStack poseStack = new PoseStack();
        for (Direction side : Direction.values()) {
            for (BakedQuad quad : model.getQuads(state, side, RandomSource.m_216327_(), data, null)) {
                consumer.m_85987_(poseStack.m_85850_(), quad, 1.0F, 1.0F, 1.0F, m_109541_(level, pos), OverlayTexture.f_118083_);
            }
        }
        return consumer;
    }

    /** One frame seen from the camera: a line per entity drawn and per particle drawn, with what went into each buffer. */
    @SuppressWarnings("unchecked")
    public List<String> renderLevel(Minecraft minecraft, Camera camera, float partialTick) {
        List<String> lines = new ArrayList<>();
        Vec3 eye = camera.m_90583_();
        Frustum frustum = new Frustum(new AABB(eye.f_82479_ - 128, eye.f_82480_ - 128, eye.f_82481_ - 128, eye.f_82479_ + 128, eye.f_82480_ + 128, eye.f_82481_ + 128));
        MultiBufferSource.BufferSource buffers = minecraft.m_91269_().m_110104_();
        for (Entity entity : minecraft.f_91073_.m_104735_()) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderers.get(entity.m_6095_());
            if (renderer == null || entity == minecraft.f_91074_ || !renderer.m_5523_(entity, frustum, eye.f_82479_, eye.f_82480_, eye.f_82481_)) {
                continue;
            }
            PoseStack poseStack = new PoseStack();
            poseStack.m_85837_(entity.m_20185_() - eye.f_82479_, entity.m_20186_() - eye.f_82480_, entity.m_20189_() - eye.f_82481_);
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, buffers, renderer.m_114505_(entity, partialTick));
            buffers.m_109911_();
            lines.add("drew " + entity + " with " + renderer.getClass().getSimpleName() + " (texture " + renderer.m_5478_(entity) + ", poses left pushed " + poseStack.depth() + "): " + buffers.drawn);
            buffers.drawn.clear();
        }
        for (Particle particle : minecraft.f_91061_.particles()) {
            // A sheet's particles draw into the sheet's buffer; custom ones draw through the client's buffers themselves
            VertexConsumer sheet = new VertexConsumer(particle.m_7556_().name());
            particle.m_5744_(sheet, camera, partialTick);
            buffers.m_109911_();
            lines.add("drew " + particle + ": " + (sheet.vertices > 0 ? List.of(sheet) : buffers.drawn));
            buffers.drawn.clear();
        }
        return lines;
    }
}
