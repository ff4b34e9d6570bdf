// Stand-in for Minecraft (see README): the chat colours RalriNix uses.
package net.minecraft;

public enum ChatFormatting {
    WHITE, GRAY, DARK_GRAY, RED, GOLD, YELLOW, GREEN, AQUA, DARK_PURPLE
}
