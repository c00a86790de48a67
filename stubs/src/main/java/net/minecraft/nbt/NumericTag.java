// Stand-in for Minecraft's NBT int and long tags.
package net.minecraft.nbt;

record NumericTag(byte m_7060_, long value) implements Tag {
}
