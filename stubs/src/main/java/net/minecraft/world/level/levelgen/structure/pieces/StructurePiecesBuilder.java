// Stand-in for Minecraft's structure pieces builder: the boxes of the pieces a structure is made of.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class StructurePiecesBuilder {
    private final List<BoundingBox> pieces = new ArrayList<>();

    public void addPiece(BoundingBox piece) {
        pieces.add(piece);
    }

    public boolean m_192797_() {
        return pieces.isEmpty();
    }

    /** The box around every piece. */
    public BoundingBox m_192798_() {
        return pieces.stream().reduce(BoundingBox::encapsulating).orElseThrow();
    }
}
