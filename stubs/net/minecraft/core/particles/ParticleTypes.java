// Stand-in for Minecraft (see README): particle kinds; nothing is drawn.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final String CRIT = "minecraft:crit";

    private ParticleTypes() {
    }
}
