// Stand-in for Minecraft's numbered int values a menu shows (a furnace's burn and cook times).
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);

    void m_8050_(int index, int value);

    int m_6499_();
}
