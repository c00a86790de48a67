// Stand-in for Minecraft's NBT list tag.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte m_7060_() {
        return 9;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.m_6426_()));
        return copy;
    }

    @Override
    public int m_263179_() {
        return 37 + stream().mapToInt(tag -> 4 + tag.m_263179_()).sum();
    }

    public CompoundTag m_128728_(int index) {
        // A negative index throws here, where the game gives an empty tag.
        return index < size() && get(index) instanceof CompoundTag compound ? compound : new CompoundTag();
    }

    public String m_128778_(int index) {
        return index < size() ? get(index).toString() : "";
    }
}
