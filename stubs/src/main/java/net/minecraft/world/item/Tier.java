// Stand-in for Minecraft's tool tier: uses, mining speed and damage bonus.
package net.minecraft.world.item;

public interface Tier {
    int m_6609_();

    float m_6624_();

    float m_6631_();
}
