// Stand-in for Minecraft's bounding box of structure pieces, corners included.
package net.minecraft.world.level.levelgen.structure;

/**
 * Inverted corners stay as given here; Minecraft's box reorders them, or throws in development.
 */
public record BoundingBox(int m_162395_, int m_162396_, int m_162398_, int m_162399_, int m_162400_, int m_162401_) {
    @Override
    public String toString() {
        return "(" + m_162395_ + "," + m_162396_ + "," + m_162398_ + ") to (" + m_162399_ + "," + m_162400_ + "," + m_162401_ + ")";
    }

    public BoundingBox encapsulating(BoundingBox other) {
        return new BoundingBox(Math.min(m_162395_, other.m_162395_), Math.min(m_162396_, other.m_162396_), Math.min(m_162398_, other.m_162398_),
                Math.max(m_162399_, other.m_162399_), Math.max(m_162400_, other.m_162400_), Math.max(m_162401_, other.m_162401_));
    }
}
