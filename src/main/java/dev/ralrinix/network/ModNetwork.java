/*
 * Registers the two keypad packets and checks keypad codes that arrive from clients. register must
 * run during the payload registration event. It binds the server-to-client open packet to the
 * client handler and the client-to-server code packet to handleCode. Both handlers queue their
 * work with enqueueWork, so they run on the main thread instead of the network thread. handleCode
 * silently drops unloaded or far positions, rejects malformed codes with a chat message, and
 * otherwise hands the code to AccessHandler according to the setup flag.
 */
package dev.ralrinix.network;

import dev.ralrinix.client.ClientPayloadHandler;
import dev.ralrinix.logic.AccessHandler;
import dev.ralrinix.logic.Msg;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payload registration + server-side handlers. All packets ride a single
 * protocol version ({@code "1"}).
 */
public final class ModNetwork {
    private ModNetwork() {}

    public static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
                OpenKeypadPayload.TYPE,
                OpenKeypadPayload.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> ClientPayloadHandler.openKeypad(payload)));

        registrar.playToServer(
                KeypadCodePayload.TYPE,
                KeypadCodePayload.STREAM_CODEC,
                (payload, ctx) -> ctx.enqueueWork(() -> {
                    // Only a ServerPlayer can carry the level and distance checks that follow, so
                    // a packet with any other kind of sender is dropped.
                    if (ctx.player() instanceof ServerPlayer player) {
                        handleCode(payload, player);
                    }
                }));
    }

    /** Re-validate the packet server-side before delegating to {@link AccessHandler}. */
    private static void handleCode(KeypadCodePayload payload, ServerPlayer player) {
        Level level = player.level();
        BlockPos pos = payload.pos();
        // Ignore unloaded positions and anything farther than 8 blocks away
        if (!level.isLoaded(pos)
                || player.distanceToSqr(Vec3.atCenterOf(pos)) > 64.0) {
            // Distances are compared squared, so a block centre 9 blocks away gives 81 > 64 and is
            // dropped without any message.
            return;
        }
        String code = payload.code();
        // matches requires the whole string to fit, so "0042" passes while "123", "12a4" or a
        // nine-digit code are rejected.
        if (!code.matches("\\d{4,8}")) {
            Msg.send(player, "code_invalid", ChatFormatting.RED);
            return;
        }
        if (payload.setup()) {
            AccessHandler.setupCode(player, level, pos, code);
        } else {
            AccessHandler.submitCode(player, level, pos, code);
        }
    }
}
