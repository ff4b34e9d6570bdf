// Stand-in for Minecraft (see README): the server's level.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() {
        super(false);
    }

    /** Particles are only drawn by a client, which this stand-in does not render. */
    public int sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return count;
    }
}
