/*
 * Plays a short scripted session against RalriNix and prints what happens at each stage. It loads
 * the mod, puts two players into one shared level and walks them through three scenes: a padlocked
 * chest, a stone block with gold reinforcement, and a door with a keypad code. Each scene calls
 * step() to clear the players' chat and open menu, then has them act through their game mode or
 * the open screen, then calls report() to print what each was told and which container opened. The
 * screen helpers read Minecraft's current screen, so they only work after a right-click has opened
 * one.
 */
package example;

import dev.ralrinix.RalriNix;
import dev.ralrinix.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.fml.ModLoader;

import org.lwjgl.glfw.GLFW;

/**
 * Does the host's part for a short session: loads RalriNix through the stand-in host (stubs/), lays out
 * a small level with two players, plays a few of the mod's jobs and prints what each player is told
 * and what opened.
 */
public final class Example {
    /**
     * One level shared by every scene and both players, so blocks and guards set in an earlier
     * scene are still there in later ones.
     */
    private static final ServerLevel LEVEL = new ServerLevel();

    private Example() {
    }

    public static void main(String[] args) {
        // Runs before anyone joins, so the mod is set up before any ModItems entry is read or any
        // player acts.
        ModLoader.load(RalriNix.class);
        ServerPlayer alice = join("Alice");
        ServerPlayer bob = join("Bob");

        BlockPos chest = new BlockPos(1, 64, 0);
        // Flag 3 is the usual setBlock value that updates neighbours and notifies clients; each
        // block placed below uses it too.
        LEVEL.setBlock(chest, Blocks.CHEST.defaultBlockState(), 3);
        step("Alice locks a chest with a padlock", alice, bob);
        hold(alice, ModItems.PADLOCK.get());
        // Right-clicking the chest with the padlock selected is what puts the lock on; the report
        // that follows shows what Alice is told.
        alice.gameMode.useItemOn(chest);
        report(alice, bob);
        step("Bob opens the chest without the key", alice, bob);
        // Bob never got a key, so his right-click is the case the lock must refuse.
        bob.gameMode.useItemOn(chest);
        report(alice, bob);
        step("Alice opens it with her key", alice, bob);
        // Alice carries the key she was handed in the padlock scene, so the same right-click is
        // expected to open the chest this time.
        alice.gameMode.useItemOn(chest);
        report(alice, bob);

        BlockPos stone = new BlockPos(-1, 64, 0);
        LEVEL.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        step("Alice reinforces a stone block with gold, and Bob tries to break it", alice, bob);
        hold(alice, ModItems.GOLD_REINFORCER.get());
        alice.gameMode.useItemOn(stone);
        // Bob's break attempt comes right after the gold reinforcement; the line printed below
        // reads the block back to show whether it survived.
        bob.gameMode.destroyBlock(stone);
        report(alice, bob);
        System.out.println("  the stone is still there: " + LEVEL.getBlockState(stone).is(Blocks.STONE));

        BlockPos door = new BlockPos(0, 64, 2);
        LEVEL.setBlock(door, Blocks.OAK_DOOR.defaultBlockState(), 3);
        // A door needs both halves, and the upper one must be set by hand with HALF=UPPER because
        // setBlock places only the state it is given.
        LEVEL.setBlock(door.above(), Blocks.OAK_DOOR.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), 3);
        step("Alice installs the code 1234 on a door through the keypad screen", alice, bob);
        hold(alice, ModItems.KEYPAD.get());
        // Using the keypad on the door opens the set-code screen; the clicks below enter 1, 2, 3
        // and 4 to build the code 1234, and OK submits it.
        alice.gameMode.useItemOn(door);
        for (String label : new String[] {"1", "2", "3", "4", "OK"}) {
            click(label);
        }
        report(alice, bob);
        step("Bob enters the wrong code 9999", alice, bob);
        // Bob's right-click on the door, which now has a code, opens the code entry screen; type()
        // then enters the digits and presses Enter.
        bob.gameMode.useItemOn(door);
        type("9999");
        report(alice, bob);
        step("Bob enters the right code 1234", alice, bob);
        bob.gameMode.useItemOn(door);
        type("1234");
        report(alice, bob);
        // OPEN is read from the lower half, which is where the door was placed.
        System.out.println("  the door is open: " + LEVEL.getBlockState(door).getValue(DoorBlock.OPEN));
    }

    private static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(LEVEL, name);
        player.setPos(0.5, 64, 0.5);
        return player;
    }

    /** Puts one of the item in the player's first empty hotbar slot and selects it. */
    private static void hold(ServerPlayer player, Item item) {
        int slot = 0;
        while (!player.getInventory().getItem(slot).isEmpty()) {
            slot++;
        }
        player.getInventory().setItem(slot, new ItemStack(item));
        player.getInventory().selected = slot;
    }

    private static Screen screen() {
        // Reads the screen Minecraft currently shows. When none is open it throws, so a scene that
        // expected a screen stops main instead of clicking into nothing.
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) {
            throw new IllegalStateException("No screen is open");
        }
        return screen;
    }

    private static void click(String label) {
        // Takes the first button whose label matches and clicks one pixel inside its top-left
        // corner. A label that matches no button clicks nothing.
        for (Button b : screen().children()) {
            if (b.getMessage().getString().equals(label)) {
                // The title is printed before the click, because a click such as OK may close the
                // screen, and screen() would then throw.
                System.out.println("  [screen \"" + screen().getTitle().getString() + "\"] clicks " + label);
                screen().mouseClicked(b.getX() + 1, b.getY() + 1, 0);
                // Returns after one click, since the screen may have changed or closed under the
                // loop.
                return;
            }
        }
    }

    private static void type(String digits) {
        // Printed before typing, while the screen is still open; Enter may close it.
        System.out.println("  [screen \"" + screen().getTitle().getString() + "\"] types " + digits + " and Enter");
        // Each character goes to whichever screen is open at that moment. For 9999 that is four
        // charTyped calls followed by one Enter keyPressed.
        digits.chars().forEach(c -> screen().charTyped((char) c, 0));
        screen().keyPressed(GLFW.GLFW_KEY_ENTER, 0, 0);
    }

    /**
     * Prints the heading, then wipes each player's chat and open menu, so the report that follows
     * shows only what this scene caused.
     */
    private static void step(String what, ServerPlayer... players) {
        System.out.println();
        System.out.println("== " + what);
        for (ServerPlayer p : players) {
            p.messages.clear();
            p.containerMenu = null;
        }
    }

    private static void report(ServerPlayer... players) {
        for (ServerPlayer p : players) {
            String name = p.getName().getString();
            p.messages.forEach(m -> System.out.println("  " + name + " is told: " + m.getString()));
            // A null menu means nothing opened during this scene, because step() reset it.
            if (p.containerMenu != null) {
                System.out.println("  " + name + " opened the " + p.containerMenu.getDisplayName().getString());
            }
        }
    }
}
