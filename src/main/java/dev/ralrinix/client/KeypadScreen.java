/*
 * Client screen with a 3x4 keypad for typing a numeric code for the block at pos. On-screen
 * buttons, digit keys, Backspace and Enter all go through type, backspace and submit, which edit a
 * shared StringBuilder and an error message. render draws the title, a code box, and either the
 * error or a hint. submit sends the code, pos and the setup flag to the server and closes the
 * screen, but only once at least MIN digits are entered.
 */
package dev.ralrinix.client;

import dev.ralrinix.network.KeypadCodePayload;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

/** Teclado numérico de 12 teclas para introducir/crear código (4-8 dígitos). */
public class KeypadScreen extends Screen {
    /**
     * MIN and MAX bound the code length: type stops at MAX, submit refuses anything below MIN, and
     * both are passed into the hint text.
     */
    private static final int MIN = 4;
    private static final int MAX = 8;
    private static final int BTN_W = 32;
    private static final int BTN_H = 20;
    private static final int GAP = 4;

    private final BlockPos pos;
    private final boolean setup;
    private final StringBuilder code = new StringBuilder();
    /**
     * Null when there is no error. A failed submit sets it and the next type or backspace clears
     * it, so render falls back to the hint.
     */
    private Component error;

    public static void open(BlockPos pos, boolean setup) {
        Minecraft.getInstance().setScreen(new KeypadScreen(pos, setup));
    }

    private KeypadScreen(BlockPos pos, boolean setup) {
        super(Component.translatable(setup ? "screen.ralrinix.keypad.setup" : "screen.ralrinix.keypad.enter"));
        this.pos = pos;
        this.setup = setup;
    }

    private int gridTop() {
        // Vertical anchor shared by init and render; for example, a height of 240 puts the first
        // button row at 90, and render places the code box 32 pixels above that.
        return this.height / 2 - 30;
    }

    @Override
    protected void init() {
        // 3*32 + 2*4 = 104 pixels, the same width as the code box drawn in render.
        int gridW = BTN_W * 3 + GAP * 2;
        int left = (this.width - gridW) / 2;

        // Rejilla de 3 columnas: 1-9, luego borrar, 0 y confirmar.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<", "0", "OK"};
        for (int i = 0; i < labels.length; i++) {
            // Copied into a final local so each button's lambda presses its own label.
            final String label = labels[i];
            // Index i maps to column i%3 and row i/3. For example, "0" is index 10, giving column
            // 1 and row 3, which centers it in the bottom row at gridTop + 72.
            int x = left + (i % 3) * (BTN_W + GAP);
            int y = this.gridTop() + (i / 3) * (BTN_H + GAP);
            Component text = switch (label) {
                case "<" -> Component.literal("←").withStyle(ChatFormatting.RED);
                case "OK" -> Component.literal("OK").withStyle(ChatFormatting.GREEN);
                default -> Component.literal(label);
            };
            this.addRenderableWidget(Button.builder(text, b -> press(label))
                    .bounds(x, y, BTN_W, BTN_H).build());
        }
    }

    private void press(String label) {
        switch (label) {
            case "<" -> backspace();
            case "OK" -> submit();
            // Digits pass their single character; only "<" and "OK" are special.
            default -> type(label.charAt(0));
        }
    }

    private void type(char c) {
        // A digit past MAX is dropped silently, but the error is still cleared.
        if (code.length() < MAX) {
            code.append(c);
        }
        this.error = null;
    }

    private void backspace() {
        if (!code.isEmpty()) {
            code.deleteCharAt(code.length() - 1);
        }
        this.error = null;
    }

    private void submit() {
        if (code.length() < MIN) {
            this.error = Component.translatable("msg.ralrinix.code_invalid").withStyle(ChatFormatting.RED);
            return;
        }
        // Only digits reach code, because type is fed from the button labels and from charTyped,
        // which filters to 0-9.
        PacketDistributor.sendToServer(new KeypadCodePayload(this.pos, code.toString(), this.setup));
        this.onClose();
    }

    @Override
    public boolean keyPressed(int key, int scan, int mods) {
        // Enter and keypad Enter submit and return true, so the base screen does not also handle
        // them. Other keys, such as Escape, go to super.
        if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
            submit();
            return true;
        }
        if (key == GLFW.GLFW_KEY_BACKSPACE) {
            backspace();
            return true;
        }
        return super.keyPressed(key, scan, mods);
    }

    @Override
    public boolean charTyped(char c, int mods) {
        // Only ASCII digits are accepted; any other character falls through to super.
        if (c >= '0' && c <= '9') {
            type(c);
            return true;
        }
        return super.charTyped(c, mods);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        super.render(g, mouseX, mouseY, partialTick);
        int cx = this.width / 2;
        int top = this.gridTop();

        g.drawCenteredString(this.font, this.title, cx, top - 48, 0xFFFFFF);

        // Cuadro del código. En "entrar código" se muestran asteriscos; al crear, el código en claro.
        int boxW = BTN_W * 3 + GAP * 2;
        int bx = cx - boxW / 2;
        int by = top - 32;
        g.fill(bx, by, bx + boxW, by + 22, 0xFF0B140B);
        g.renderOutline(bx, by, boxW, 22, 0xFF4A4A4A);
        // In setup mode the code is shown as typed; otherwise it shows one asterisk per digit, so
        // "1234" appears as "****". An empty code shows a single underscore.
        String shown = this.setup ? code.toString() : "*".repeat(code.length());
        if (shown.isEmpty()) {
            shown = "_";
        }
        g.drawCenteredString(this.font, shown, cx, by + 7, 0x55FF55);

        Component hint = this.error != null ? this.error
                : Component.translatable("screen.ralrinix.keypad.hint", MIN, MAX);
        // The hint sits below the four button rows at top + 4*24 + 6, which is 102 pixels under
        // gridTop.
        g.drawCenteredString(this.font, hint, cx, top + (BTN_H + GAP) * 4 + 6, 0xAAAAAA);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps a single-player world running while the keypad is open.
        return false;
    }
}
