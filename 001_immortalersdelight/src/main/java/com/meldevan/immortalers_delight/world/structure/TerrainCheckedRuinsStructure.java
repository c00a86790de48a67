/*
 * Builds a JigsawStructure from the same settings and codec fields, delegates piece generation to
 * it, and then drops the result unless the terrain under the pieces passes checks. m_262864_ takes
 * the stub from the superclass method and accepts it only when the pieces builder passes its
 * m_192797_ check and hasSuitableTerrain approves the builder's bounding box. The terrain test
 * samples a 3x3 grid and rejects on depth, height spread, or the state just below the sampled
 * height.
 */
package com.meldevan.immortalers_delight.world.structure;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.meldevan.immortalers_delight.init.ImmortalersDelightStructureTypes;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.structures.JigsawStructure;

// Jigsaw structure that is only generated when the surface sampled across the pieces'
// bounding box is above the world floor, dry, and flat within the configured height difference.
public final class TerrainCheckedRuinsStructure extends Structure {
    /**
     * The intRange bounds reject out-of-range data when it is decoded: a size of 8, or a height
     * difference of 33, fails. A height difference of 0 requires every sample to be at the same
     * height.
     */
    public static final Codec<TerrainCheckedRuinsStructure> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            m_226567_(inst),
            StructureTemplatePool.f_210555_.fieldOf("start_pool").forGetter(s -> s.startPool),
            HeightProvider.f_161970_.fieldOf("start_height").forGetter(s -> s.startHeight),
            Heightmap.Types.f_64274_.fieldOf("project_start_to_heightmap").forGetter(s -> s.heightmap),
            Codec.intRange(1, 7).fieldOf("size").forGetter(s -> s.size),
            Codec.intRange(1, 116).fieldOf("max_distance_from_center").forGetter(s -> s.maxDistanceFromCenter),
            Codec.intRange(0, 32).fieldOf("max_terrain_height_difference").forGetter(s -> s.maxTerrainHeightDifference))
            .apply(inst, TerrainCheckedRuinsStructure::new));

    private final Holder<StructureTemplatePool> startPool;
    private final HeightProvider startHeight;
    private final Heightmap.Types heightmap;
    private final int size;
    private final int maxDistanceFromCenter;
    private final int maxTerrainHeightDifference;
    /**
     * The delegate is created once in the constructor. The other fields are kept mainly so the
     * CODEC getters can re-encode the structure.
     */
    private final JigsawStructure jigsaw;

    private TerrainCheckedRuinsStructure(Structure.StructureSettings settings,
                                         Holder<StructureTemplatePool> startPool,
                                         HeightProvider startHeight,
                                         Heightmap.Types heightmap,
                                         int size,
                                         int maxDistanceFromCenter,
                                         int maxTerrainHeightDifference) {
        super(settings);
        this.startPool = startPool;
        this.startHeight = startHeight;
        this.heightmap = heightmap;
        this.size = size;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
        this.maxTerrainHeightDifference = maxTerrainHeightDifference;
        // The empty Optional and false are fixed here and cannot be set from data. The heightmap
        // is always wrapped in Optional.of.
        this.jigsaw = new JigsawStructure(settings, startPool, Optional.empty(), size, startHeight, false, Optional.of(heightmap), maxDistanceFromCenter);
    }

    @Override
    protected Optional<GenerationStub> m_214086_(GenerationContext context) {
        return this.jigsaw.m_214086_(context);
    }

    @Override
    public Optional<GenerationStub> m_262864_(GenerationContext context) {
        // flatMap leaves an empty superclass result empty. A present stub is either discarded or
        // rewrapped.
        return super.m_262864_(context).flatMap(stub -> {
            StructurePiecesBuilder pieces = stub.m_226677_();
            if (pieces.m_192797_() || !this.hasSuitableTerrain(context, pieces.m_192798_())) {
                return Optional.empty();
            }

            // The stub is rebuilt with its original f_226669_ value and the already built pieces
            // as Either.right, so the pieces are not generated again.
            return Optional.of(new GenerationStub(stub.f_226669_(), Either.right(pieces)));
        });
    }

    private boolean hasSuitableTerrain(GenerationContext context, BoundingBox box) {
        int minX = box.m_162395_();
        // Integer division gives the midpoint: minX 10 and maxX 25 give 17.
        int midX = (box.m_162395_() + box.m_162399_()) / 2;
        int maxX = box.m_162399_();
        int minZ = box.m_162398_();
        int midZ = (box.m_162398_() + box.m_162401_()) / 2;
        int maxZ = box.m_162401_();
        int[] sampleXs = new int[]{minX, midX, maxX};
        int[] sampleZs = new int[]{minZ, midZ, maxZ};

        ChunkGenerator generator = context.f_226622_();
        // Extreme starting values make the first sample set both bounds.
        int lowestHeight = Integer.MAX_VALUE;
        int highestHeight = Integer.MIN_VALUE;
        for (int sampleX : sampleXs) {
            for (int sampleZ : sampleZs) {
                int height = generator.m_214096_(sampleX, sampleZ, Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
                lowestHeight = Math.min(lowestHeight, height);
                highestHeight = Math.max(highestHeight, height);

                // Any sample at or below the m_141937_ value of the height accessor rejects the
                // whole structure at once.
                if (height <= context.f_226629_().m_141937_()) {
                    return false;
                }
                // The spread is rechecked after every sample. With a limit of 5, heights 64 then
                // 70 give a spread of 6 and reject at the second sample; a spread of exactly 5
                // passes.
                if (highestHeight - lowestHeight > this.maxTerrainHeightDifference) {
                    return false;
                }

                NoiseColumn column = generator.m_214184_(sampleX, sampleZ, context.f_226629_(), context.f_226624_());
                // The state one block below the sampled height is read from the noise column. Any
                // sample whose m_60819_().m_76178_() test is false rejects the structure.
                if (!column.m_183556_(height - 1).m_60819_().m_76178_()) {
                    return false;
                }
            }
        }

        // Reached only when all nine samples pass every check.
        return true;
    }

    @Override
    public StructureType<?> m_213658_() {
        return ImmortalersDelightStructureTypes.TERRAIN_CHECKED_RUINS.get();
    }
}
