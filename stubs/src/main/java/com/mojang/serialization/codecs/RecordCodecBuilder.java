// Stand-in for DataFixerUpper's record codec builder: a record's fields, their getters and its constructor.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    private final Function<O, F> getter;

    public RecordCodecBuilder(MapCodec<F> field, Function<O, F> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        public RecordCodec<O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return new RecordCodec<>(List.of(t1.field), constructor);
        }
    }

    public record RecordCodec<O>(List<MapCodec<?>> fields, Function<?, O> constructor) implements Codec<O> {
    }
}
