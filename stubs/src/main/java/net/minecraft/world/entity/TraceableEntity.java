// Stand-in for Minecraft's entity that can name who made it.
package net.minecraft.world.entity;

public interface TraceableEntity {
    Entity m_19749_();
}
