// Stand-in for Minecraft (see README): the client's font; nothing is drawn.
package net.minecraft.client.gui;

public class Font {
}
