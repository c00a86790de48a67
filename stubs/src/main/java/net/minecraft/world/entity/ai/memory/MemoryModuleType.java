// Stand-in for Minecraft's brain memory kinds, named by their field names.
package net.minecraft.world.entity.ai.memory;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<Object> f_26334_ = new MemoryModuleType<>("f_26334_");
    public static final MemoryModuleType<Object> f_26372_ = new MemoryModuleType<>("f_26372_");
    private final String name;

    private MemoryModuleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
