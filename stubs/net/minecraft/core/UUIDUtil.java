// Stand-in for Minecraft (see README): codecs for UUIDs.
package net.minecraft.core;

import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
    /**
     * Writes text; Minecraft's UUIDUtil.CODEC writes four ints.
     */
    public static final Codec<UUID> CODEC = new Codec<>(u -> new JsonPrimitive(u.toString()), t -> UUID.fromString(t.getAsString()));
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = new StreamCodec<>(
            (buf, u) -> buf.writeLong(u.getMostSignificantBits()).writeLong(u.getLeastSignificantBits()),
            buf -> new UUID(buf.readLong(), buf.readLong()));

    private UUIDUtil() {
    }
}
