// Stand-in for Mojang's codec library (see README): a codec turns a value into a gson tree and back.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<String> STRING = new Codec<>(JsonPrimitive::new, JsonElement::getAsString);
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);

    public JsonElement encode(A value) {
        return encoder.apply(value);
    }

    /** Throws when the tree does not hold such a value. */
    public A decode(JsonElement tree) {
        return decoder.apply(tree);
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> {
            JsonArray array = new JsonArray();
            list.forEach(v -> array.add(encode(v)));
            return array;
        }, tree -> {
            List<A> list = new ArrayList<>();
            tree.getAsJsonArray().forEach(e -> list.add(decode(e)));
            return list;
        });
    }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(obj -> {
            if (!obj.has(name)) {
                throw new IllegalStateException("No key " + name + " in " + obj);
            }
            return decode(obj.get(name));
        }, (obj, v) -> obj.add(name, encode(v)));
    }

    /** An absent field reads as empty, and an empty value writes no field. */
    public MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>(obj -> obj.has(name) ? Optional.of(decode(obj.get(name))) : Optional.empty(),
                (obj, v) -> v.ifPresent(x -> obj.add(name, encode(x))));
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>(obj -> obj.has(name) ? decode(obj.get(name)) : defaultValue,
                (obj, v) -> obj.add(name, encode(v)));
    }
}
