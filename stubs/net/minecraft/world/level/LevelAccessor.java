// Stand-in for Minecraft (see README): what block events hand out as their level.
package net.minecraft.world.level;

public interface LevelAccessor {
}
