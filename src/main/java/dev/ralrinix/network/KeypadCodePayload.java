package dev.ralrinix.network;

import dev.ralrinix.RalriNix;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client → server: the player entered a code on the keypad GUI at {@code pos}.
 * The server re-validates range, chunk loading, and a digits-only format, so it
 * is robust against a tampered client. {@code setup} selects code assignment vs
 * code entry.
 */
public record KeypadCodePayload(BlockPos pos, String code, boolean setup) implements CustomPacketPayload {

    /**
     * Registered play-to-server only, in ModNetwork.
     */
    public static final Type<KeypadCodePayload> TYPE = new Type<>(RalriNix.id("keypad_code"));

    /**
     * Fields are encoded in this order and the composite passes them to the constructor in the
     * same order. stringUtf8(16) rejects codes longer than 16 on decode, above the 8-digit limit
     * checked server-side.
     */
    public static final StreamCodec<ByteBuf, KeypadCodePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, KeypadCodePayload::pos,
            ByteBufCodecs.stringUtf8(16), KeypadCodePayload::code,
            ByteBufCodecs.BOOL, KeypadCodePayload::setup,
            KeypadCodePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
