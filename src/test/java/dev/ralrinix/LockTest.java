/*
 * Tests the padlock's lifecycle on containers and doors. A padlock puts a lock on a block and
 * hands its owner a bound key, which drops on the ground when the inventory is full. The tests
 * cover refusing a second padlock or another player's lock, copying a blank key, and opening with
 * the key carried anywhere in the inventory. They also cover closing locked doors, a chest blocked
 * from above, taking parts off with the screwdriver, held tools taking over the click, and the
 * item handler that hoppers see. keyFor searches Alice's inventory for the key whose id matches a
 * lock.
 */
package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralrinix.item.KeyItem;
import dev.ralrinix.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.neoforged.neoforge.capabilities.Capabilities;

import org.junit.jupiter.api.Test;

class LockTest extends Game {
    private final Item padlock = ModItems.PADLOCK.get();
    private final Item screwdriver = ModItems.SCREWDRIVER.get();

    /**
     * Returns the first KeyItem stack in Alice's inventory whose stored id equals the given id, or
     * null if she carries none.
     */
    private ItemStack keyFor(UUID id) {
        for (int i = 0; i < alice.getInventory().getContainerSize(); i++) {
            ItemStack stack = alice.getInventory().getItem(i);
            if (stack.getItem() instanceof KeyItem && id.equals(KeyItem.getKeyId(stack))) {
                return stack;
            }
        }
        return null;
    }

    @Test
    void aPadlockLocksTheBlockAndHandsABoundKey() {
        BlockPos chest = use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        assertEquals("Padlock on. Here is its key.", said(alice));
        // The padlock is used up by locking the chest.
        assertEquals(0, count(alice, padlock));
        UUID id = lock(chest).keyId().orElseThrow();
        ItemStack key = keyFor(id);
        List<Component> tooltip = new ArrayList<>();
        key.getItem().appendHoverText(key, Item.TooltipContext.EMPTY, tooltip, TooltipFlag.NORMAL);
        // The tooltip shows the first eight characters of the key id in upper case; for example,
        // an id beginning 0a1b2c3d- reads "Opens lock 0A1B2C3D".
        assertEquals("Opens lock " + id.toString().substring(0, 8).toUpperCase(), tooltip.get(0).getString());
    }

    @Test
    void aKeyThatDoesntFitTheInventoryDrops() {
        alice.creative = true;
        // The 35 screwdrivers take slots 0 to 34 and the padlock takes the next one; with creative
        // mode on, the test expects the new key to end up only in level.drops.
        for (int i = 0; i < 35; i++) {
            hold(alice, screwdriver);
        }
        use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        assertEquals(List.of(ModItems.KEY.get()), level.drops.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void aSecondPadlockAnothersLockOrReinforcementIsRefused() {
        BlockPos chest = use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        // The owner's second padlock is refused, and so is Bob's on her lock.
        use(alice, padlock, chest);
        assertEquals("This lock already has a padlock.", said(alice));
        use(bob, padlock, chest);
        assertEquals("This lock belongs to Alice.", said(bob));
        // Bob's padlock on a barrel that Alice has reinforced is refused with the reinforcement
        // message, and no lock is created there.
        use(bob, padlock, use(alice, ModItems.IRON_REINFORCER.get(), place(Blocks.BARREL, 1, 64, 2)));
        assertEquals("This block is reinforced by Alice.", said(bob));
        assertNull(lock(new BlockPos(1, 64, 2)));
    }

    @Test
    void theOwnerCopiesABlankKeyOthersCantAndAKeypadLockHasNoneToCopy() {
        BlockPos chest = use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        use(alice, ModItems.KEY.get(), chest);
        assertEquals("Key copied.", said(alice));
        // A blank key used on her own lock becomes a copy bound to the lock, so the matching stack
        // grows from 1 to 2.
        assertEquals(2, keyFor(lock(chest).keyId().orElseThrow()).getCount());
        use(bob, ModItems.KEY.get(), chest);
        assertEquals("This lock belongs to Alice.", said(bob));
        // A lock made only by keypad has no key id, so copying is refused.
        use(alice, ModItems.KEY.get(), code(alice, place(Blocks.CHEST, 2, 64, 2), "1234"));
        assertEquals("This lock has no padlock, so there is no key to copy.", said(alice));
    }

    @Test
    void withoutTheKeyItStaysShutAndWithItAnywhereChestsAndDoorsOpen() {
        BlockPos chest = use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        BlockPos door = use(alice, padlock, door(1, 64, 2));
        bob.gameMode.useItemOn(chest);
        assertEquals("It's locked: you need its key.", said(bob));
        // Refusals are sent in red.
        assertEquals(ChatFormatting.RED, bob.messages.get(0).getColor());
        assertNull(bob.containerMenu);
        // Slot 8 is empty, so the right-click is made with an empty hand and the key only needs to
        // be carried.
        alice.getInventory().selected = 8;
        alice.gameMode.useItemOn(chest);
        assertEquals("chest", alice.containerMenu.getDisplayName().getString());
        alice.gameMode.useItemOn(door);
        // Opening a locked door changes both halves.
        assertTrue(level.getBlockState(door).getValue(DoorBlock.OPEN) && level.getBlockState(door.above()).getValue(DoorBlock.OPEN));
        // Alice is sent block updates for the lower half and then the upper half, in that order,
        // so her client redraws the whole door.
        assertEquals(List.of(door, door.above()), alice.connection.sent.stream()
                .filter(p -> p instanceof ClientboundBlockUpdatePacket).map(p -> ((ClientboundBlockUpdatePacket) p).pos()).toList());
    }

    @Test
    void anyoneClosesAnOpenLockedDoorAndABlockedChestSaysSo() {
        BlockPos door = use(alice, padlock, door(1, 64, 2));
        alice.gameMode.useItemOn(door);
        // Closing needs no key: Bob, who has none, shuts the door Alice opened.
        bob.gameMode.useItemOn(door);
        assertEquals(false, level.getBlockState(door).getValue(DoorBlock.OPEN));
        BlockPos chest = use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        // A solid block directly above the chest stops it opening even for the key holder, and she
        // is told why.
        place(Blocks.STONE, 0, 65, 2);
        alice.getInventory().selected = 8;
        alice.gameMode.useItemOn(chest);
        assertEquals("Something is in the way: it won't open.", said(alice));
        assertNull(alice.containerMenu);
    }

    @Test
    void theScrewdriverTakesOffThePadlockOrSneakingTheKeypadForTheOwnerOnly() {
        // The chest carries both a padlock and a keypad. A plain screwdriver click takes off the
        // padlock and returns it, and a sneaking click takes off the keypad.
        BlockPos chest = code(alice, use(alice, padlock, place(Blocks.CHEST, 0, 64, 2)), "1234");
        use(bob, screwdriver, chest);
        assertEquals("This lock belongs to Alice.", said(bob));
        use(alice, screwdriver, chest);
        assertEquals("Padlock taken off.", said(alice));
        assertEquals(1, count(alice, padlock));
        alice.sneaking = true;
        use(alice, screwdriver, chest);
        assertEquals("Keypad removed.", said(alice));
        assertEquals(1, count(alice, ModItems.KEYPAD.get()));
        assertNull(lock(chest));
        // With both parts gone the lock entry is cleared, so a further click has nothing to
        // remove.
        use(alice, screwdriver, chest);
        assertEquals("There is nothing to take off.", said(alice));
    }

    @Test
    void guardToolsAndSneakingWithAnItemUseTheItemNotTheLockedBlock() {
        BlockPos chest = use(alice, padlock, place(Blocks.CHEST, 0, 64, 2));
        // The reinforcer acts on the locked chest instead of opening it.
        use(alice, ModItems.IRON_REINFORCER.get(), chest);
        assertEquals("Reinforced: Iron.", said(alice));
        alice.getInventory().selected = 0;
        // Sneaking with slot 0 selected sends the click to the held item, so the chest does not
        // open; the same click without sneaking opens it.
        alice.sneaking = true;
        alice.gameMode.useItemOn(chest);
        assertNull(alice.containerMenu);
        alice.sneaking = false;
        alice.gameMode.useItemOn(chest);
        assertEquals("chest", alice.containerMenu.getDisplayName().getString());
    }

    @Test
    void onlyALockedContainerOffersHoppersAnEmptyInventory() {
        BlockPos chest = place(Blocks.CHEST, 0, 64, 2);
        // A plain chest exposes no item handler here; once padlocked it exposes one with zero
        // slots, so hoppers find nothing, and removing the padlock takes it away again.
        assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, chest, null));
        use(alice, padlock, chest);
        assertEquals(0, level.getCapability(Capabilities.ItemHandler.BLOCK, chest, null).getSlots());
        use(alice, screwdriver, chest);
        assertNull(level.getCapability(Capabilities.ItemHandler.BLOCK, chest, null));
    }
}
