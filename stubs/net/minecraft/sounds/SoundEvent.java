// Stand-in for Minecraft (see README): a sound; nothing is played.
package net.minecraft.sounds;

public record SoundEvent(String location) {
}
