// Stand-in for Minecraft (see README): the buffer codecs RalriNix uses.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Boolean> BOOL = new StreamCodec<>(ByteBuf::writeBoolean, ByteBuf::readBoolean);

    private ByteBufCodecs() {
    }

    /** A string of at most {@code max} characters; a longer one fails both ways. */
    public static StreamCodec<ByteBuf, String> stringUtf8(int max) {
        return new StreamCodec<>((buf, s) -> {
            byte[] bytes = checkLength(s, max).getBytes(StandardCharsets.UTF_8);
            // An int length here; Minecraft writes a VarInt.
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        }, buf -> {
            int bytes = buf.readInt();
            if (bytes < 0 || bytes > max * 3) {
                // Minecraft throws DecoderException, not IllegalArgumentException.
                throw new IllegalArgumentException("String of " + bytes + " bytes is longer than allowed: " + max);
            }
            return checkLength(buf.readCharSequence(bytes, StandardCharsets.UTF_8).toString(), max);
        });
    }

    private static String checkLength(String s, int max) {
        if (s.length() > max) {
            throw new IllegalArgumentException("String of " + s.length() + " characters is longer than allowed: " + max);
        }
        return s;
    }
}
