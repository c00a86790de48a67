// Stand-in for Minecraft's dropping of a container's stacks, which leaves it empty.
package net.minecraft.world;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Drops every stack where the entity is. */
    public static void m_18998_(Level level, Entity entity, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                level.m_7967_(new ItemEntity(level, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), stack.m_41777_()));
                container.m_6836_(i, ItemStack.f_41583_);
            }
        }
    }
}
