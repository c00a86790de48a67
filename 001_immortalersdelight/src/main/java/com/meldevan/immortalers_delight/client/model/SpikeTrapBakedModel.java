/*
 * Lets a spike trap show another block's quads in place of its own model. During model baking,
 * ModEventBus wraps the original model of each qualifying spike trap state in this class. For each
 * position, getModelData stores the state found at pos.m_7495_() under COPIED_BLOCK. getQuads then
 * asks the BlockRenderDispatcher, through m_110910_, for that state's model and returns its quads;
 * with nothing stored it falls back to the wrapped model. Every other property comes from the
 * wrapped model.
 */
package com.meldevan.immortalers_delight.client.model;

import com.meldevan.immortalers_delight.block.SpikeTrapBlock;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Tilt;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.client.model.data.ModelProperty;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SpikeTrapBakedModel implements BakedModel {

    /**
     * The original model this wrapper was built around, used whenever no copied state is present.
     */
    BakedModel defaultModel;

    /**
     * One shared key, so every wrapper reads and writes the same property.
     */
    public static ModelProperty<BlockState> COPIED_BLOCK = new ModelProperty<>();
    public SpikeTrapBakedModel(BakedModel existingModel) {

        defaultModel = existingModel;
    }

    @Override
    public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
        // With no copied state, or a null one, the call passes straight through to the wrapped
        // model with the caller's state.
        BakedModel renderModel = defaultModel;
        BlockState renderState = state;
        // The copied model is asked for the copied state's quads; side and data pass on as given.
        if (data.has(COPIED_BLOCK)) {
            BlockState copiedBlock = data.get(COPIED_BLOCK);
            if (copiedBlock != null) {
                Minecraft mc = Minecraft.m_91087_();
                BlockRenderDispatcher blockRendererDispatcher = mc.m_91289_();
                renderModel = blockRendererDispatcher.m_110910_(copiedBlock);
                renderState = copiedBlock;
            }
        }
        return renderModel.getQuads(renderState, side, rand, data, renderType);
    }

    public @NotNull ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos, @NotNull BlockState state, @NotNull ModelData modelData) {
        BlockState downBlockState = level.m_8055_(pos.m_7495_());
        // COPIED_BLOCK is cleared first, so a value already carried in modelData never survives
        // unless this call sets it again.
        ModelData modelDataMap = modelData.derive().with(COPIED_BLOCK, null).build();
        // States of Blocks.f_50016_ or of another SpikeTrapBlock are not copied. A spike trap is
        // excluded because getQuads passes the same data on, so a wrapped trap model could look up
        // the same copied state again without end.
        if (downBlockState.m_60734_() != Blocks.f_50016_ && !(downBlockState.m_60734_() instanceof SpikeTrapBlock)) {
            modelDataMap = modelDataMap.derive().with(COPIED_BLOCK, downBlockState).build();
        }
        return modelDataMap;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState pState, @Nullable Direction pDirection, RandomSource pRandom) {
        // ModelData.EMPTY carries no COPIED_BLOCK, so this overload always yields the wrapped
        // model's own quads.
        return getQuads(pState,pDirection,pRandom,ModelData.EMPTY,null);
    }

    /**
     * This and the overrides below forward unchanged, so copying another block's quads leaves
     * these flags, the sprite and the item overrides as the wrapped model has them.
     */
    @Override
    public boolean m_7541_() {
        return defaultModel.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return defaultModel.m_7539_();
    }

    @Override
    public boolean m_7547_() {
        return defaultModel.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return defaultModel.m_7521_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return defaultModel.m_6160_();
    }

    @Override
    public ItemOverrides m_7343_() {
        return defaultModel.m_7343_();
    }

    @Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD,value = Dist.CLIENT)
    public static class ModEventBus{

        @SubscribeEvent
        public static void onModelBaked(ModelEvent.ModifyBakingResult event) {
            // Only spike trap states whose f_155996_ value is Tilt.NONE are wrapped; all other
            // states keep their baked model.
            for(BlockState blockstate : ImmortalersDelightBlocks.SPIKE_TRAP.get().m_49965_().m_61056_()) {
                if (blockstate.m_61138_(BlockStateProperties.f_155996_) && blockstate.m_61143_(BlockStateProperties.f_155996_) == Tilt.NONE) {
                    // Get model resource location from blockstate
                    ModelResourceLocation modelResourceLocation = BlockModelShaper.m_110895_(blockstate);
                    BakedModel existingModel = event.getModels().get(modelResourceLocation);
                    // A missing model or one already wrapped stops loading with an exception,
                    // rather than leaving the state unwrapped or nesting one wrapper inside
                    // another.
                    if (existingModel == null) {
                        throw new RuntimeException("Did not find Obsidian Hidden in registry");
                    } else if (existingModel instanceof SpikeTrapBakedModel) {
                        throw new RuntimeException("Tried to replaceObsidian Hidden twice");
                    } else {
                        SpikeTrapBakedModel wrappedModel = new SpikeTrapBakedModel(existingModel);
                        event.getModels().put(modelResourceLocation, wrappedModel);
                    }
                }
            }
        }

    }
}
