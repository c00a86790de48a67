// Stand-in for Minecraft's armor material: durability and protection of each piece.
package net.minecraft.world.item;

public interface ArmorMaterial {
    int m_266425_(ArmorItem.Type type);

    int m_7366_(ArmorItem.Type type);

    float m_6651_();

    float m_6649_();
}
