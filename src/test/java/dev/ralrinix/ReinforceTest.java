/*
 * Tests the reinforcers. A right-click sets a tier on both halves of two-block structures, and a
 * sneaking right-click removes it with a refund of the stored tier. The tests cover refusing the
 * same tier or another player's guard, swapping tiers with a refund, and the config switch that
 * blocks reinforcing blocks already placed. They also cover reinforcing while placing a block with
 * a reinforcer in the off hand, and what happens when a chest is placed next to another player's
 * guarded chest. Each test reads the tier back through Game.tier, which asks GuardManager.tierAt.
 */
package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.ralrinix.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.junit.jupiter.api.Test;

class ReinforceTest extends Game {
    private final Item iron = ModItems.IRON_REINFORCER.get();
    private final Item gold = ModItems.GOLD_REINFORCER.get();

    @Test
    void rightClickReinforcesBothHalvesOfDoorsDoubleChestsAndBeds() {
        // Iron gives tier 1; it must reach the door's upper half, the double chest's east half and
        // the bed's head to the north.
        BlockPos door = use(alice, iron, door(0, 64, 2));
        BlockPos chest = use(alice, iron, doubleChest(3, 64, 2));
        BlockPos bed = use(alice, iron, bed(6, 64, 2));
        // Only the last chat line is checked, the one for the bed.
        assertEquals("Reinforced: Iron.", said(alice));
        for (BlockPos p : List.of(door, door.above(), chest, chest.relative(Direction.EAST), bed, bed.relative(Direction.NORTH))) {
            assertEquals(1, tier(p), p.toString());
        }
    }

    @Test
    void theSameTierIsRefusedAndAnotherReplacesItWithARefund() {
        BlockPos stone = use(alice, gold, place(Blocks.STONE, 0, 64, 2));
        // The same tier twice is refused.
        use(alice, gold, stone);
        assertEquals("This block already has that reinforcement.", said(alice));
        int golds = count(alice, gold);
        // Diamond replaces gold and sets tier 3, and the replaced gold reinforcer is returned,
        // raising Alice's count by one.
        use(alice, ModItems.DIAMOND_REINFORCER.get(), stone);
        assertEquals(3, tier(stone));
        assertEquals(golds + 1, count(alice, gold));
    }

    @Test
    void bedrockOthersGuardsAndTheSettingRefuse() {
        use(alice, iron, place(Blocks.BEDROCK, 0, 63, 0));
        assertEquals("This block can't be reinforced.", said(alice));
        BlockPos stone = use(alice, iron, place(Blocks.STONE, 0, 64, 2));
        // Bob cannot add his gold over Alice's iron, so the tier stays at 1.
        use(bob, gold, stone);
        assertEquals("This block is reinforced by Alice.", said(bob));
        assertEquals(1, tier(stone));
        BlockPos chest = use(alice, ModItems.PADLOCK.get(), place(Blocks.CHEST, 1, 64, 2));
        // Bob's iron on Alice's padlocked chest is refused with the lock message.
        use(bob, iron, chest);
        assertEquals("This lock belongs to Alice.", said(bob));
        // With the setting off, a right-click on a block already in place is refused with the
        // off-hand hint, and it is restored in finally for the other tests.
        GuardConfig.ALLOW_REINFORCE_EXISTING.set(false);
        try {
            BlockPos other = use(alice, iron, place(Blocks.STONE, 2, 64, 2));
            assertEquals("Placed blocks can't be reinforced here: hold the reinforcer in your off hand while placing.", said(alice));
            assertEquals(0, tier(other));
        } finally {
            GuardConfig.ALLOW_REINFORCE_EXISTING.set(true);
        }
        // The padlocked chest never got a tier, since Bob's reinforcer was refused and a padlock
        // sets none.
        assertEquals(0, tier(chest));
    }

    @Test
    void aChestPlacedBesideAnothersLeavesTheirGuardsAsTheyAre() {
        BlockPos gilded = use(alice, gold, place(Blocks.CHEST, 0, 64, 2));
        BlockPos padlocked = use(alice, ModItems.PADLOCK.get(), place(Blocks.CHEST, 3, 64, 2));
        // Bob places each new chest with two iron reinforcers in his off hand.
        bob.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(iron, 2));
        for (BlockPos hers : List.of(gilded, padlocked)) {
            // Bob's chest joins hers into a double chest, as the game pairs them.
            level.setBlock(hers, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.LEFT), 3);
            bob.gameMode.placeBlock(hers.relative(Direction.EAST), Blocks.CHEST.defaultBlockState().setValue(ChestBlock.TYPE, ChestType.RIGHT));
        }
        // Alice's padlocked chest still has no tier after Bob's chest is joined to it.
        assertEquals(0, tier(padlocked));
        // On the gilded pair, Bob's iron on his own east half is refused as reinforced by Alice,
        // and he still cannot break her half.
        use(bob, iron, gilded.relative(Direction.EAST));
        assertEquals("This block is reinforced by Alice.", said(bob));
        assertFalse(bob.gameMode.destroyBlock(gilded));
    }

    @Test
    void sneakRightClickRemovesAndRefundsTheStoredTier() {
        BlockPos stone = use(alice, ModItems.DIAMOND_REINFORCER.get(), place(Blocks.STONE, 0, 64, 2));
        alice.sneaking = true;
        // Sneaking with iron in hand removes a diamond reinforcement; the refund is the stored
        // tier, one diamond reinforcer, not iron.
        use(alice, iron, stone);
        assertEquals("Reinforcement taken off.", said(alice));
        assertEquals(0, tier(stone));
        assertEquals(1, count(alice, ModItems.DIAMOND_REINFORCER.get()));
        // A second sneaking click finds nothing to remove.
        use(alice, iron, stone);
        assertEquals("This block isn't reinforced.", said(alice));
    }

    @Test
    void placingWithAReinforcerInTheOffHandReinforcesAndUsesOneUp() {
        ItemStack offHand = new ItemStack(gold, 2);
        alice.setItemInHand(InteractionHand.OFF_HAND, offHand);
        BlockPos pos = new BlockPos(0, 64, 2);
        // Placing stone with a stack of two gold in the off hand gives the new block tier 2 and
        // leaves one gold.
        alice.gameMode.placeBlock(pos, Blocks.STONE.defaultBlockState());
        assertEquals(2, tier(pos));
        assertEquals(1, offHand.getCount());
    }

    @Test
    void placingClearsWhatAVanishedBlockLeftBehind() {
        BlockPos stone = use(alice, gold, place(Blocks.STONE, 0, 64, 2));
        // setBlock to air removes the stone without breaking it, so it is the later placement that
        // must clear the leftover gold tier; Bob's new stone reads tier 0.
        level.setBlock(stone, Blocks.AIR.defaultBlockState(), 3);
        bob.gameMode.placeBlock(stone, Blocks.STONE.defaultBlockState());
        assertEquals(0, tier(stone));
    }
}
