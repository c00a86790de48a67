// Stand-in for Minecraft's NBT number tags (1 byte, 3 int, 4 long, 5 float, 6 double).
package net.minecraft.nbt;

record NumericTag(byte m_7060_, Number value) implements Tag {
    @Override
    public String toString() {
        return value.toString();
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public int m_263179_() {
        return 8 + (m_7060_ == 4 || m_7060_ == 6 ? 8 : 4);
    }
}
