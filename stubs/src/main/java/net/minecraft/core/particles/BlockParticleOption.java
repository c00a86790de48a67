// Stand-in for Minecraft's block particle options: bits of a block state; read from a command as a block id, sent as the state's id, kept as the block id.
package net.minecraft.core.particles;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) implements ParticleOptions {
    public static final Deserializer<BlockParticleOption> f_123620_ = new Deserializer<>() {
        @Override
        public BlockParticleOption m_5739_(ParticleType<BlockParticleOption> type, StringReader reader) {
            // This reads a block id and takes its default state, where the game parses a whole
            // block state with its properties.
            return new BlockParticleOption(type, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(reader.getString().trim())).m_49966_());
        }

        @Override
        public BlockParticleOption m_6507_(ParticleType<BlockParticleOption> type, FriendlyByteBuf buffer) {
            return new BlockParticleOption(type, Block.m_49803_(buffer.m_130242_()));
        }
    };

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

    public static Codec<BlockParticleOption> m_123634_(ParticleType<BlockParticleOption> type) {
        return json -> new BlockParticleOption(type, ForgeRegistries.BLOCKS.getValue(new ResourceLocation(json.getAsString())).m_49966_());
    }
}
