/*
 * Checks that a gold reinforcement and a padlock with a code survive a save and reload: the stone
 * reads back tier 2, the chest keeps code 1234 and its owner, and another player still cannot
 * break the stone.
 */
package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import dev.ralrinix.registry.ModItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SaveTest extends Game {

    @Test
    void reinforcementsAndLocksComeBackAfterSavingAndReloading() {
        BlockPos stone = place(Blocks.STONE, 20, 64, 2);
        BlockPos chest = place(Blocks.CHEST, 1, 64, 2);
        level.save();
        use(alice, ModItems.GOLD_REINFORCER.get(), stone);
        code(alice, use(alice, ModItems.PADLOCK.get(), chest), "1234");
        level.save();
        level.reload();
        assertEquals(2, tier(stone));
        assertEquals(Optional.of("1234"), lock(chest).code());
        assertEquals(alice.getUUID(), lock(chest).owner());
        assertFalse(bob.gameMode.destroyBlock(stone));
    }
}
