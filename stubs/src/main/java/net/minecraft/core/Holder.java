// Stand-in for Minecraft's holder: a registry value, here held directly; Forge lets it be read as a supplier.
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {
    T m_203334_();

    @Override
    default T get() {
        return m_203334_();
    }

    static <T> Holder<T> m_205709_(T value) {
        return () -> value;
    }
}
