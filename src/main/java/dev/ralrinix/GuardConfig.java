/*
 * Declares the mod's common configuration in a static initializer, with two sections,
 * "reinforcement" and "locks", each opened with push and closed with pop. SPEC is built last,
 * after every value handle has been defined.
 */
package dev.ralrinix;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Ajustes del mod.
 */
public final class GuardConfig {
    public static final ModConfigSpec SPEC;

    public static final ModConfigSpec.BooleanValue ALLOW_REINFORCE_EXISTING;
    public static final ModConfigSpec.BooleanValue OPS_BYPASS;
    public static final ModConfigSpec.IntValue MAX_FAILED_ATTEMPTS;
    public static final ModConfigSpec.IntValue LOCKOUT_SECONDS;

    static {
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();
        // Push and pop nest keys, so this option is stored as
        // reinforcement.allowReinforceExistingBlocks. Without the pop below, the lock options
        // would land inside this section.
        b.push("reinforcement");
        ALLOW_REINFORCE_EXISTING = b
                .comment("Permite reforzar bloques ya colocados con clic derecho.",
                        "Si es false, solo se refuerza al colocar bloques con el refuerzo en la mano secundaria",
                        "(recomendado en servidores PvP para evitar que alguien refuerce la base de otro).")
                .define("allowReinforceExistingBlocks", true);
        b.pop();

        b.push("locks");
        OPS_BYPASS = b
                .comment("Los operadores (nivel 2+) en modo creativo pueden ignorar refuerzos y cerraduras.")
                .define("opsInCreativeBypass", true);
        MAX_FAILED_ATTEMPTS = b
                .comment("Intentos fallidos de código antes de bloquear al jugador temporalmente.")
                .defineInRange("maxFailedAttempts", 3, 1, 100);
        LOCKOUT_SECONDS = b
                .comment("Segundos de bloqueo tras demasiados intentos fallidos.")
                .defineInRange("lockoutSeconds", 10, 0, 3600);
        b.pop();

        // build() must come after every define and the final pop; anything defined afterwards
        // would not be part of SPEC.
        SPEC = b.build();
    }

    private GuardConfig() {
    }
}
