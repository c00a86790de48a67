// Stand-in for DataFixerUpper's record codec builder: a record's fields, their getters and its constructor; it reads the record from a JSON object.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.mojang.datafixers.util.Function7;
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

    /**
     * Only groups of one or seven fields exist in this stub, where the library's Instance has
     * group overloads for one to sixteen fields.
     */
    public static final class Instance<O> {
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> t1) {
            return new P1<>(t1);
        }

        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2,
                RecordCodecBuilder<O, T3> t3, RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
            return new P7<>(t1, t2, t3, t4, t5, t6, t7);
        }
    }

    public record P1<O, T1>(RecordCodecBuilder<O, T1> t1) {
        @SuppressWarnings("unchecked")
        public RecordCodec<O> apply(Instance<O> instance, Function<T1, O> constructor) {
            return new RecordCodec<>(List.of(t1.field), values -> constructor.apply((T1) values.get(0)));
        }
    }

    public record P7<O, T1, T2, T3, T4, T5, T6, T7>(RecordCodecBuilder<O, T1> t1, RecordCodecBuilder<O, T2> t2, RecordCodecBuilder<O, T3> t3,
            RecordCodecBuilder<O, T4> t4, RecordCodecBuilder<O, T5> t5, RecordCodecBuilder<O, T6> t6, RecordCodecBuilder<O, T7> t7) {
        @SuppressWarnings("unchecked")
        public RecordCodec<O> apply(Instance<O> instance, Function7<T1, T2, T3, T4, T5, T6, T7, O> constructor) {
            return new RecordCodec<>(List.of(t1.field, t2.field, t3.field, t4.field, t5.field, t6.field, t7.field),
                    v -> constructor.apply((T1) v.get(0), (T2) v.get(1), (T3) v.get(2), (T4) v.get(3), (T5) v.get(4), (T6) v.get(5), (T7) v.get(6)));
        }
    }

    /** Reads each field from the object, then builds the record from them. */
    public record RecordCodec<O>(List<MapCodec<?>> fields, Function<List<Object>, O> constructor) implements Codec<O> {
        @Override
        public O decode(JsonElement json) {
            // Reads fields only from a JSON object and throws on failure, where the library's
            // record codec decodes through any DynamicOps and reports failures in a DataResult.
            return constructor.apply(fields.stream().map(field -> (Object) field.decode(json.getAsJsonObject())).toList());
        }
    }
}
