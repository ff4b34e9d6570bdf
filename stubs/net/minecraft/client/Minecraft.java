// Stand-in for Minecraft (see README): the one client, with a GUI-sized window and the screen it shows.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    /** The window's size in GUI pixels. */
    public final int guiWidth = 427;
    public final int guiHeight = 240;
    @Nullable
    public Screen screen;
    /** The player this client plays as. */
    @Nullable
    public Player player;

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /** Shows the screen, initialised to the window; null closes it. */
    public void setScreen(@Nullable Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, guiWidth, guiHeight);
        }
    }
}
