// Stand-in for Mojang's codec library (see README): builds a record's codec from its fields, as a gson object.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(JsonObject obj, O value) {
        field.writer().accept(obj, getter.apply(value));
    }

    public static final class Instance<O> {
        public <A, B> Group<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new Group<>(List.of(a, b));
        }

        @SafeVarargs
        public final Group<O, ?, ?> group(RecordCodecBuilder<O, ?>... fields) {
            return new Group<>(List.of(fields));
        }
    }

    public interface Function4<A, B, C, D, R> {
        R apply(A a, B b, C c, D d);
    }

    public interface Function5<A, B, C, D, E, R> {
        R apply(A a, B b, C c, D d, E e);
    }

    /** The fields in order; apply hands their decoded values to the record's constructor. */
    @SuppressWarnings("unchecked")
    public record Group<O, A, B>(List<RecordCodecBuilder<O, ?>> fields) {
        /**
         * The Instance is ignored here; in Mojang's library it combines the fields.
         */
        public Codec<O> apply(Instance<O> i, BiFunction<A, B, O> make) {
            return build(v -> make.apply((A) v[0], (B) v[1]));
        }

        public <P, Q, R, S> Codec<O> apply(Instance<O> i, Function4<P, Q, R, S, O> make) {
            return build(v -> make.apply((P) v[0], (Q) v[1], (R) v[2], (S) v[3]));
        }

        public <P, Q, R, S, T> Codec<O> apply(Instance<O> i, Function5<P, Q, R, S, T, O> make) {
            return build(v -> make.apply((P) v[0], (Q) v[1], (R) v[2], (S) v[3], (T) v[4]));
        }

        private Codec<O> build(Function<Object[], O> make) {
            return new Codec<>(value -> {
                JsonObject obj = new JsonObject();
                fields.forEach(f -> f.write(obj, value));
                return obj;
            }, tree -> make.apply(fields.stream().map(f -> f.field().reader().apply(tree.getAsJsonObject())).toArray()));
        }
    }
}
