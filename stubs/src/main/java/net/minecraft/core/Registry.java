// Stand-in for Minecraft's registry interface: the id of a registered value, and the value of a key.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> {
    ResourceLocation m_7981_(T value);

    Holder<T> m_246971_(ResourceKey<T> key);
}
