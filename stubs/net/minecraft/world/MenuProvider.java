// Stand-in for Minecraft (see README): what a block offers to open as a menu.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface MenuProvider {
    Component getDisplayName();
}
