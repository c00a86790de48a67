// Stand-in for Minecraft's block placing context: the place a block goes, the clicked one if it can be replaced, else the one beside the clicked face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43723_(), context.m_43724_(), context.m_43718_());
        BlockPos clicked = super.m_8083_();
        this.pos = m_43725_().m_8055_(clicked).m_60734_().canBeReplaced() ? clicked : clicked.m_121945_(m_43719_());
    }

    @Override
    public BlockPos m_8083_() {
        return pos;
    }
}
