// Stand-in for Minecraft's mob brain: its memories.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E> {
    private final Map<MemoryModuleType<?>, Optional<?>> memories = new HashMap<>();

    public <U> void m_21886_(MemoryModuleType<U> type, Optional<? extends U> value) {
        memories.put(type, value);
    }

    /**
     * Here a memory type that was never set gives empty, where Minecraft's Brain throws for an
     * unregistered one.
     */
    @SuppressWarnings("unchecked")
    public <U> Optional<U> m_21952_(MemoryModuleType<U> type) {
        return (Optional<U>) memories.getOrDefault(type, Optional.empty());
    }
}
