// Stand-in for Minecraft (see README): a GUI screen with its buttons.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public abstract class Screen {
    protected final Component title;
    protected Font font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        widgets.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<Button> children() {
        return widgets;
    }

    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        widgets.forEach(w -> w.render(g));
    }

    /** Escape closes the screen. */
    public boolean keyPressed(int key, int scanCode, int modifiers) {
        // Only Escape is handled, without Minecraft's shouldCloseOnEsc check or focus keys.
        if (key == GLFW.GLFW_KEY_ESCAPE) {
            onClose();
            return true;
        }
        return false;
    }

    public boolean charTyped(char c, int modifiers) {
        // Minecraft gives typed characters to the focused widget.
        return false;
    }

    /** A click inside a button presses it. */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Any mouse button presses; Minecraft's buttons take only the left one.
        for (Button w : widgets) {
            if (w.isMouseOver(mouseX, mouseY)) {
                w.onPress();
                return true;
            }
        }
        return false;
    }

    public void onClose() {
        Minecraft.getInstance().setScreen(null);
    }

    public boolean isPauseScreen() {
        return true;
    }
}
