// Stand-in for NeoForge (see README): keeps each payload type's codec, handler and direction.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.ByteBuf;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public final class PayloadRegistrar {
    /** Every payload registered, by its type's id. */
    public static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    private final String version;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    public record Registration<T extends CustomPacketPayload>(String version, StreamCodec<ByteBuf, T> codec,
            Handler<T> handler, boolean toClient) {
    }

    public interface Handler<T> {
        void handle(T payload, Context context);
    }

    /** The side a payload arrived on: the player it concerns, and that side's main thread. */
    public record Context(Player player) {
        public void enqueueWork(Runnable task) {
            task.run();
        }
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<ByteBuf, T> codec, Handler<T> handler) {
        PAYLOADS.put(type.id(), new Registration<>(version, codec, handler, true));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<ByteBuf, T> codec, Handler<T> handler) {
        PAYLOADS.put(type.id(), new Registration<>(version, codec, handler, false));
        return this;
    }
}
