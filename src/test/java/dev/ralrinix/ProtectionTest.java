package dev.ralrinix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class ProtectionTest extends Game {

    @Test
    void onlyTierFourIsFireproof() {
        BlockPos netherite = use(alice, ModItems.NETHERITE_REINFORCER.get(), place(Blocks.STONE, 0, 64, 2));
        BlockPos diamond = use(alice, ModItems.DIAMOND_REINFORCER.get(), place(Blocks.STONE, 1, 64, 2));
        assertTrue(GuardManager.isFireproof(level, netherite));
        assertFalse(GuardManager.isFireproof(level, diamond));
        assertFalse(GuardManager.isFireproof(level, place(Blocks.STONE, 2, 64, 2)));
    }
}
