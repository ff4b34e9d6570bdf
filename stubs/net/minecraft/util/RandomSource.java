// Stand-in for Minecraft (see README): the game's random source, only as named by RalriNix's mixin.
package net.minecraft.util;

public interface RandomSource {
}
