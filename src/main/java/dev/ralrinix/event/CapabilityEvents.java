/*
 * At capability registration, gathers every block in the registry that is a chest, a furnace-type
 * block or a barrel, and registers one item-handler provider for all of them. For each query the
 * provider asks GuardManager whether the position holds a lock. If it does, the provider answers
 * with a shared zero-slot handler. Otherwise it returns null, so this provider supplies no
 * handler.
 */
package dev.ralrinix.event;

import dev.ralrinix.logic.GuardManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.items.IItemHandler;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Locked chests, furnaces and barrels expose a zero-sized item handler through
 * the item-handler capability, so hoppers and other automation see an empty
 * inventory.
 */
public final class CapabilityEvents {

    /**
     * One instance serves every locked block: with zero slots there is nothing to insert into or
     * extract from, so sharing it carries no per-block state.
     */
    private static final IItemHandler LOCKED = new ItemStackHandler(0);

    private CapabilityEvents() {
    }

    public static void register(RegisterCapabilitiesEvent event) {
        // The list is built from the registry when the event fires, so any registered block that
        // extends one of these classes is covered.
        Block[] blocks = BuiltInRegistries.BLOCK.stream()
                .filter(b -> b instanceof ChestBlock || b instanceof AbstractFurnaceBlock
                        || b instanceof BarrelBlock)
                .toArray(Block[]::new);
        // The side and block entity arguments are not consulted, so a locked block looks empty
        // from every face.
        event.registerBlock(Capabilities.ItemHandler.BLOCK,
                (Level level, BlockPos pos, BlockState state, BlockEntity be, Direction side) ->
                        GuardManager.getLock(level, pos, state) != null ? LOCKED : null,
                blocks);
    }
}
