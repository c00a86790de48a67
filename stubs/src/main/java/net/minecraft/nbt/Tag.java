// Stand-in for Minecraft's NBT tag; its id tells its kind (3 int, 4 long, 8 string, 9 list, 10 compound).
package net.minecraft.nbt;

public interface Tag {
    byte m_7060_();
}
