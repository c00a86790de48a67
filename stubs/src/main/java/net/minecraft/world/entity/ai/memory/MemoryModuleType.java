// Stand-in for Minecraft's brain memory kinds.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<Object> f_26334_ = new MemoryModuleType<>("angry_at");
    public static final MemoryModuleType<Object> f_26372_ = new MemoryModuleType<>("attack_target");
    private final String name;

    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
