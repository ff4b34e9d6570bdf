/*
 * Tests how guarded blocks hold up against players, operators, explosions, mobs, bosses, pistons
 * and fire. The guarded blocks are blocks with a reinforcement tier, padlocked blocks, and the
 * block under a guarded door. Each test places blocks in a fresh Game world, applies reinforcers
 * or a padlock as Alice, then tries to break or move the blocks by some means. It checks which
 * blocks survive and what the breaker is told, and sets each config value back in a finally block
 * so the other tests see the default.
 */
package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.registry.ModAttachments;
import dev.ralrinix.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ProtectionTest extends Game {
    private final Item iron = ModItems.IRON_REINFORCER.get();
    private final Item gold = ModItems.GOLD_REINFORCER.get();

    @Test
    void othersCantBreakTierTwoLockedBlocksOrTheBlockUnderAGuardedDoor() {
        // Gold is tier 2.
        BlockPos goldStone = use(alice, gold, place(Blocks.STONE, 0, 64, 2));
        BlockPos chest = use(alice, ModItems.PADLOCK.get(), place(Blocks.CHEST, 1, 64, 2));
        // The floor at y 63 sits under the gold-reinforced door placed at y 64, so it is covered
        // by the door's guard.
        BlockPos floor = place(Blocks.STONE, 2, 63, 2);
        use(alice, gold, door(2, 64, 2));
        // Bob fails on each of the three and gets the same protection message every time.
        for (BlockPos p : List.of(goldStone, chest, floor)) {
            assertFalse(bob.gameMode.destroyBlock(p), p.toString());
            assertEquals("This block is protected by Alice.", said(bob));
        }
        // Iron, tier 1, does not stop another player's break, while the owner can break her own
        // tier 2 stone.
        assertTrue(bob.gameMode.destroyBlock(use(alice, iron, place(Blocks.STONE, 3, 64, 2))));
        assertTrue(alice.gameMode.destroyBlock(goldStone));
    }

    @Test
    void onlyOpsInCreativeGetThroughAndOnlyWhileTheSettingIsOn() {
        BlockPos stone = use(alice, gold, place(Blocks.STONE, 0, 64, 2));
        // An operator who is not in creative mode is still stopped.
        bob.permissionLevel = 2;
        assertFalse(bob.gameMode.destroyBlock(stone));
        bob.creative = true;
        // The flag is set back in finally so that later tests see bypass on.
        GuardConfig.OPS_BYPASS.set(false);
        try {
            assertFalse(bob.gameMode.destroyBlock(stone));
        } finally {
            GuardConfig.OPS_BYPASS.set(true);
        }
        // Creative alone is not enough without permission level 2; the last attempt has creative,
        // level 2 and bypass on, and gets through.
        bob.permissionLevel = 0;
        assertFalse(bob.gameMode.destroyBlock(stone));
        bob.permissionLevel = 2;
        assertTrue(bob.gameMode.destroyBlock(stone));
    }

    @Test
    void breakingALockedBlockClearsItAndDropsItsPartsButNotInCreative() {
        BlockPos chest = code(alice, use(alice, ModItems.PADLOCK.get(), place(Blocks.CHEST, 0, 64, 2)), "1234");
        // The owner breaking a locked chest clears its entry from the chunk's guard data.
        assertTrue(alice.gameMode.destroyBlock(chest));
        assertNull(level.getChunkAt(chest).getData(ModAttachments.GUARD_DATA.get()).getLock(chest));
        // The padlock and the keypad drop back, in that order.
        assertEquals(List.of(ModItems.PADLOCK.get(), ModItems.KEYPAD.get()), level.drops.stream().map(ItemStack::getItem).toList());
        level.drops.clear();
        alice.creative = true;
        // In creative the same break drops neither part.
        assertTrue(alice.gameMode.destroyBlock(use(alice, ModItems.PADLOCK.get(), place(Blocks.CHEST, 1, 64, 2))));
        assertTrue(level.drops.isEmpty());
    }

    @Test
    void explosionsSpareGuardedBlocksAndBlocksUnderGuardedDoors() {
        BlockPos guarded = use(alice, iron, place(Blocks.STONE, 1, 64, 0));
        BlockPos plain = place(Blocks.STONE, -1, 64, 0);
        BlockPos floor = place(Blocks.STONE, 0, 63, 1);
        BlockPos door = use(alice, ModItems.PADLOCK.get(), door(0, 64, 1));
        // A blast of size 2 at (0,64,0) reaches all the placed blocks. The iron stone, the
        // padlocked door with both halves, and the floor under the door survive, while the plain
        // stone at x -1 turns to air.
        level.explode(new BlockPos(0, 64, 0), 2);
        for (BlockPos p : List.of(guarded, floor, door, door.above())) {
            assertFalse(level.getBlockState(p).isAir(), p.toString());
        }
        assertTrue(level.getBlockState(plain).isAir());
    }

    @Test
    void mobsCantBreakGuardedBlocksAndBossesOnlyBelowTierThree() {
        BlockPos ironStone = use(alice, iron, place(Blocks.STONE, 0, 64, 2));
        BlockPos goldStone = use(alice, gold, place(Blocks.STONE, 1, 64, 2));
        BlockPos diamond = use(alice, ModItems.DIAMOND_REINFORCER.get(), place(Blocks.STONE, 2, 64, 2));
        // An ordinary mob cannot break iron-reinforced stone but can break plain stone.
        assertFalse(new LivingEntity(level).destroyBlock(ironStone));
        assertTrue(new LivingEntity(level).destroyBlock(place(Blocks.STONE, 3, 64, 2)));
        // The Wither breaks gold (tier 2) but not diamond (tier 3), and the dragon also fails on
        // diamond.
        assertTrue(new WitherBoss(level).destroyBlock(goldStone));
        assertFalse(new WitherBoss(level).destroyBlock(diamond));
        assertFalse(new EnderDragon(level).destroyBlock(diamond));
    }

    @Test
    void pistonsDontPushALineWithAGuardedBlock() {
        place(Blocks.STONE, 0, 64, 4);
        BlockPos guarded = use(alice, iron, place(Blocks.STONE, 0, 64, 3));
        // Pushing north from z 5 would move the stone at z 4 into the guarded one at z 3. The
        // whole push fails, the guarded block stays, and z 2 stays empty.
        assertFalse(level.pistonPush(new BlockPos(0, 64, 5), Direction.NORTH));
        assertFalse(level.getBlockState(guarded).isAir());
        assertTrue(level.getBlockState(guarded.relative(Direction.NORTH)).isAir());
        // The same push on an unguarded line at x 3 succeeds and moves the stone from z 4 to z 3.
        place(Blocks.STONE, 3, 64, 4);
        assertTrue(level.pistonPush(new BlockPos(3, 64, 5), Direction.NORTH));
        assertTrue(level.getBlockState(new BlockPos(3, 64, 3)).is(Blocks.STONE));
    }

    @Test
    void onlyTierFourIsFireproof() {
        BlockPos netherite = use(alice, ModItems.NETHERITE_REINFORCER.get(), place(Blocks.STONE, 0, 64, 2));
        BlockPos diamond = use(alice, ModItems.DIAMOND_REINFORCER.get(), place(Blocks.STONE, 1, 64, 2));
        // Netherite is fireproof, while diamond and plain stone are not.
        assertTrue(GuardManager.isFireproof(level, netherite));
        assertFalse(GuardManager.isFireproof(level, diamond));
        assertFalse(GuardManager.isFireproof(level, place(Blocks.STONE, 2, 64, 2)));
    }
}
