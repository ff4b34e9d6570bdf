/*
 * Tests the keypad end to end, through the set-code and code-entry screens and through
 * KeypadCodePayload packets sent as a given player. The tests cover installing a code, letting
 * only the owner change it, and rejecting codes by length or by the sender's distance. They also
 * cover masking typed digits, counting wrong tries up to a lockout, and requiring both the key and
 * the code once a padlock is also on. Each test builds on a fresh Game world and reads the results
 * from chat lines, the screen and the stored lock.
 */
package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralrinix.network.KeypadCodePayload;
import dev.ralrinix.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class KeypadTest extends Game {

    @Test
    void theKeypadScreenInstallsTheCodeAndUsesUpTheKeypad() {
        BlockPos chest = place(Blocks.CHEST, 0, 64, 2);
        ItemStack keypad = hold(alice, ModItems.KEYPAD.get());
        alice.gameMode.useItemOn(chest);
        assertEquals("Set a code", screen().getTitle().getString());
        // The arrow button deletes the last digit. Tracing the clicks: 1, 12, 123, then the arrow
        // gives 12, then 123 and 1234, and OK submits 1234.
        for (String label : List.of("1", "2", "3", "←", "3", "4", "OK")) {
            click(label);
        }
        // After OK the screen closes, the code is stored and the held keypad stack is used up.
        assertNull(screen());
        assertEquals("Keypad installed.", said(alice));
        assertEquals(Optional.of("1234"), lock(chest).code());
        assertTrue(keypad.isEmpty());
    }

    @Test
    void theOwnerChangesTheCodeWithoutAKeypadAndNoOneElseDoes() {
        BlockPos chest = code(alice, place(Blocks.CHEST, 0, 64, 2), "1234");
        // The change is sent straight as a packet, with no keypad in hand; only the owner's
        // request is accepted, so Bob's 0000 is refused and 5678 stays.
        fromClient(alice, new KeypadCodePayload(chest, "5678", true));
        assertEquals("Code changed.", said(alice));
        fromClient(bob, new KeypadCodePayload(chest, "0000", true));
        assertEquals("This lock belongs to Alice.", said(bob));
        assertEquals(Optional.of("5678"), lock(chest).code());
    }

    @Test
    void shortCodesStayOnTheScreenAndTheServerRefusesBadOnesOrIgnoresFarOnes() {
        BlockPos chest = place(Blocks.CHEST, 0, 64, 2);
        use(alice, ModItems.KEYPAD.get(), chest);
        // Three digits never reach the server: the screen stays open and draws the range error.
        type("123");
        assertTrue(shown().contains("The code must be 4 to 8 digits."));
        // A nine-digit code sent directly gets the same range error from the server, this time in
        // chat.
        fromClient(alice, new KeypadCodePayload(chest, "123456789", true));
        assertEquals("The code must be 4 to 8 digits.", said(alice));
        // Seventeen digits make the send itself throw.
        assertThrows(IllegalArgumentException.class, () -> fromClient(alice, new KeypadCodePayload(chest, "1".repeat(17), true)));
        // Now 20 blocks from the chest, Alice's valid request is dropped without any reply: her
        // chat still holds only the one earlier refusal, and no lock exists.
        alice.setPos(20, 64, 2);
        fromClient(alice, new KeypadCodePayload(chest, "1234", true));
        assertEquals(1, alice.messages.size());
        assertNull(lock(chest));
    }

    @Test
    void theEntryScreenMasksTheCodeAndTheRightCodeOpens() {
        BlockPos chest = code(alice, place(Blocks.CHEST, 0, 64, 2), "1234");
        bob.gameMode.useItemOn(chest);
        assertEquals("Enter the code", screen().getTitle().getString());
        screen().charTyped('1', 0);
        screen().charTyped('2', 0);
        // Two typed digits are drawn as two asterisks, not as the digits themselves.
        assertTrue(shown().contains("**"));
        type("34");
        assertEquals("chest", bob.containerMenu.getDisplayName().getString());
    }

    @Test
    void wrongCodesCountUpToALockout() {
        BlockPos chest = code(alice, place(Blocks.CHEST, 0, 64, 2), "1234");
        // The first two wrong codes report their count out of 3. The third wrong code starts a 10
        // s lockout, during which a right-click opens no screen and repeats the lockout message.
        for (int i = 1; i <= 2; i++) {
            bob.gameMode.useItemOn(chest);
            type("0000");
            assertEquals("Wrong code (" + i + " of 3 tries).", said(bob));
        }
        bob.gameMode.useItemOn(chest);
        type("0000");
        assertEquals("Too many wrong codes. Try again in 10 s.", said(bob));
        bob.gameMode.useItemOn(chest);
        assertNull(screen());
        assertTrue(said(bob).startsWith("Too many wrong codes."));
    }

    @Test
    void aLockWithKeyAndCodeNeedsBoth() {
        // Padlock first, then keypad, on the same chest, so the lock holds both a key id and a
        // code.
        BlockPos chest = code(alice, use(alice, ModItems.PADLOCK.get(), place(Blocks.CHEST, 0, 64, 2)), "1234");
        // Without the key, Bob is stopped before any code screen opens.
        bob.gameMode.useItemOn(chest);
        assertEquals("It's locked: you need its key.", said(bob));
        assertNull(screen());
        // Slot 8 is empty here, so Alice clicks with an empty hand; carrying the key anywhere in
        // her inventory is enough to get on to the code screen.
        alice.getInventory().selected = 8;
        alice.gameMode.useItemOn(chest);
        type("1234");
        assertEquals("chest", alice.containerMenu.getDisplayName().getString());
    }
}
