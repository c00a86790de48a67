// Stand-in for Minecraft's structure: where it would start and the pieces it would have there (the stand-in has no biomes, so every place is valid).
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    private final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** The settings are read from the structure's own object: its "biomes" and "step". */
    protected static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(RecordCodecBuilder.Instance<S> instance) {
        // Both are read as plain strings and other keys are ignored; Minecraft decodes biomes as a
        // holder set, a tag or a list, and also reads spawn_overrides and terrain_adaptation.
        Codec<StructureSettings> codec = json -> new StructureSettings(json.getAsJsonObject().get("biomes").getAsString(), json.getAsJsonObject().get("step").getAsString());
        return new MapCodec<>(null, codec).forGetter(structure -> ((Structure) structure).settings);
    }

    protected abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    public Optional<GenerationStub> m_262864_(GenerationContext context) {
        return m_214086_(context);
    }

    public abstract StructureType<?> m_213658_();

    public record StructureSettings(String biomes, String step) {
    }

    /**
     * Minecraft's context also carries the registries, biome source, template manager, seed and a
     * biome test; this one carries only these four.
     */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_, ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    public record GenerationStub(BlockPos f_226669_, Either<Consumer<StructurePiecesBuilder>, StructurePiecesBuilder> generator) {
        public StructurePiecesBuilder m_226677_() {
            return generator.map(pieces -> {
                StructurePiecesBuilder builder = new StructurePiecesBuilder();
                pieces.accept(builder);
                return builder;
            }, builder -> builder);
        }
    }
}
