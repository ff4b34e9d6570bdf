package dev.ralrinix.network;

import dev.ralrinix.RalriNix;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server → client: opens the keypad GUI for the keypad block at {@code pos}.
 * {@code setup} opens it in code assignment mode.
 */
public record OpenKeypadPayload(BlockPos pos, boolean setup) implements CustomPacketPayload {

    /**
     * Registered play-to-client only, in ModNetwork.
     */
    public static final Type<OpenKeypadPayload> TYPE = new Type<>(RalriNix.id("open_keypad"));

    /**
     * Written and read in this order: position, then the setup flag. The constructor takes them in
     * the same order.
     */
    public static final StreamCodec<ByteBuf, OpenKeypadPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, OpenKeypadPayload::pos,
            ByteBufCodecs.BOOL, OpenKeypadPayload::setup,
            OpenKeypadPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
