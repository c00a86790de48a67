// Stand-in for Minecraft's NBT tag; its id tells its kind (1-6 numbers, 8 string, 9 list, 10 compound, 11 int array).
package net.minecraft.nbt;

public interface Tag {
    int TAG_COMPOUND = 10;

    byte m_7060_();

    Tag m_6426_();

    /** The tag's size in memory, as the game estimates it to cap stored data. */
    int m_263179_();
}
