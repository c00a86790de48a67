// Stand-in for Minecraft's baked models: quads showing sprites; a block's model answers only for its own block's states (as the game's multipart models test the state they are given), an item's for any.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> quads;
    private final Block block;
    private final boolean customRenderer;

    public SimpleBakedModel(List<BakedQuad> quads, Block block, boolean customRenderer) {
        this.quads = quads;
        this.block = block;
        this.customRenderer = customRenderer;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        // A null state, or a state of another block, gives no quads here, where the game's simple
        // model returns its quads whatever state it is given.
        if (block != null && (state == null || state.m_60734_() != block)) {
            return List.of();
        }
        return quads.stream().filter(quad -> quad.direction() == side).toList();
    }

    @Override
    public boolean m_7541_() {
        return true;
    }

    @Override
    public boolean m_7539_() {
        return block != null;
    }

    @Override
    public boolean m_7547_() {
        return true;
    }

    @Override
    public boolean m_7521_() {
        return customRenderer;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return quads.isEmpty() ? null : quads.get(0).sprite();
    }

    @Override
    public ItemOverrides m_7343_() {
        return ItemOverrides.f_111734_;
    }
}
