// Stand-in for DataFixerUpper's codec: codecs are composed by shape here; nothing in the stand-in encodes or decodes with them.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
