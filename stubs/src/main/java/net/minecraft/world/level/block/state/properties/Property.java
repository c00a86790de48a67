// Stand-in for Minecraft's block state property: a name and the values it can take.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public String m_61708_() {
        return name;
    }

    public List<T> m_6908_() {
        return values;
    }

    /** The value written as text (as in a loot table or a blockstate file), or null if it is none of this property's. */
    public T parse(String text) {
        return values.stream().filter(value -> value.toString().equals(text)).findFirst().orElse(null);
    }

    @Override
    public String toString() {
        return name;
    }
}
