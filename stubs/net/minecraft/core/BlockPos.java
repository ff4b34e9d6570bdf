// Stand-in for Minecraft (see README): a block's position.
package net.minecraft.core;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

/**
 * A record here, so every position is immutable; Minecraft's BlockPos is a class with a mutable
 * subclass.
 */
public record BlockPos(int x, int y, int z) {
    /** Saved as [x, y, z]. */
    public static final Codec<BlockPos> CODEC = new Codec<>(p -> {
        JsonArray a = new JsonArray();
        a.add(p.x);
        a.add(p.y);
        a.add(p.z);
        return a;
    }, tree -> {
        JsonArray a = tree.getAsJsonArray();
        return new BlockPos(a.get(0).getAsInt(), a.get(1).getAsInt(), a.get(2).getAsInt());
    });
    public static final StreamCodec<ByteBuf, BlockPos> STREAM_CODEC =
            new StreamCodec<>((buf, p) -> buf.writeLong(p.asLong()), buf -> of(buf.readLong()));

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(x + dx, y + dy, z + dz);
    }

    public BlockPos relative(Direction d) {
        return offset(d.dx, d.dy, d.dz);
    }

    public BlockPos above() {
        return relative(Direction.UP);
    }

    public BlockPos below() {
        return relative(Direction.DOWN);
    }

    /** Already immutable here. */
    public BlockPos immutable() {
        return this;
    }

    /** x in the top 26 bits, then z in 26 bits, then y in the low 12 bits. */
    public long asLong() {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    public static BlockPos of(long packed) {
        return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38));
    }
}
