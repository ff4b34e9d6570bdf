package dev.ralrinix.client;

import dev.ralrinix.network.OpenKeypadPayload;

/** Receptor de payloads en cliente. Solo se invoca en ese lado. */
public final class ClientPayloadHandler {
    private ClientPayloadHandler() {
    }

    /**
     * Client only: KeypadScreen.open goes through Minecraft.getInstance().
     */
    public static void openKeypad(OpenKeypadPayload payload) {
        KeypadScreen.open(payload.pos(), payload.setup());
    }
}
