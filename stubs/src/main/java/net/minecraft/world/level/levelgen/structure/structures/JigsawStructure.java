// Stand-in for Minecraft's jigsaw structure: it has no templates to join, so its pieces fill the area the jigsaw may use around its start.
package net.minecraft.world.level.levelgen.structure.structures;

import java.util.Optional;

import com.mojang.datafixers.util.Either;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.heightproviders.HeightProvider;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class JigsawStructure extends Structure {
    private final HeightProvider startHeight;
    private final Optional<Heightmap.Types> projectStartToHeightmap;
    private final int maxDistanceFromCenter;

    public JigsawStructure(StructureSettings settings, Holder<StructureTemplatePool> startPool, Optional<ResourceLocation> startJigsawName, int maxDepth,
                           HeightProvider startHeight, boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap, int maxDistanceFromCenter) {
        super(settings);
        this.startHeight = startHeight;
        this.projectStartToHeightmap = projectStartToHeightmap;
        this.maxDistanceFromCenter = maxDistanceFromCenter;
    }

    /** Starts at the chunk's corner, at the start height (over the surface when projected to a heightmap). */
    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        int x = context.f_226628_().m_45604_();
        int z = context.f_226628_().m_45605_();
        int y = startHeight.height() + projectStartToHeightmap.map(type -> context.f_226622_().m_214096_(x, z, type, context.f_226629_(), context.f_226624_())).orElse(0);
        StructurePiecesBuilder pieces = new StructurePiecesBuilder();
        pieces.addPiece(new BoundingBox(x - maxDistanceFromCenter, y, z - maxDistanceFromCenter, x + maxDistanceFromCenter, y, z + maxDistanceFromCenter));
        return Optional.of(new GenerationStub(new BlockPos(x, y, z), Either.right(pieces)));
    }

    /** The stand-in registers no vanilla structure types. */
    @Override
    public StructureType<?> m_213658_() {
        throw new UnsupportedOperationException("minecraft:jigsaw is not registered in the stand-in");
    }
}
