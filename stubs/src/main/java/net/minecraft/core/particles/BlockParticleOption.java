// Stand-in for Minecraft's block particle options: bits of a block state.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
    @Override
    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }

    public BlockState m_123642_() {
        return state;
    }

    @Override
    public String m_5942_() {
        return type + " " + state;
    }
}
