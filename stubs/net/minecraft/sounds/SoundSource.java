// Stand-in for Minecraft (see README): sound channels.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, PLAYERS
}
