// Stand-in for DataFixerUpper's map codec: a named field of a JSON object, or (with no name) fields read from the object itself.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record MapCodec<A>(String name, Codec<A> codec) {
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public A decode(JsonObject object) {
        if (name == null) {
            return codec.decode(object);
        }
        if (!object.has(name)) {
            throw new IllegalArgumentException("No key " + name + " in " + object);
        }
        return codec.decode(object.get(name));
    }
}
