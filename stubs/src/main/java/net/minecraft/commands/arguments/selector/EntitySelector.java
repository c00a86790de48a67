// Stand-in for Minecraft's entity selector: @e, with the type if one is given (@e[type=ID]).
package net.minecraft.commands.arguments.selector;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntitySelector {
    private final EntityType<?> type;

    public EntitySelector(EntityType<?> type) {
        this.type = type;
    }

    public List<? extends Entity> m_121160_(CommandSourceStack source) {
        List<Entity> all = new ArrayList<>();
        source.m_81372_().m_8583_().forEach(all::add);
        // Only the source's level is searched, and only by type, where the game's @e searches
        // every level.
        return all.stream().filter(entity -> !entity.m_213877_() && (type == null || entity.m_6095_() == type)).toList();
    }
}
