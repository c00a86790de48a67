// Stand-in for Minecraft's ownable entity (a tamed animal): its owner's UUID.
package net.minecraft.world.entity;

import java.util.UUID;

public interface OwnableEntity {
    UUID m_21805_();
}
