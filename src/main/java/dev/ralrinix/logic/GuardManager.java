package dev.ralrinix.logic;

import dev.ralrinix.GuardConfig;
import dev.ralrinix.data.GuardChunkData;
import dev.ralrinix.data.LockInfo;
import dev.ralrinix.data.Reinforcement;
import dev.ralrinix.registry.ModAttachments;
import dev.ralrinix.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.attachment.AttachmentType;

import org.jetbrains.annotations.Nullable;

/**
 * Queries and updates for reinforcements and locks. All data access goes
 * through the chunk attachment.
 */
public final class GuardManager {
    private GuardManager() {}

    // -------------------------------------------------------------------------
    // Raw data access (never creates chunk data as a side effect of reading)
    // -------------------------------------------------------------------------

    @Nullable
    private static GuardChunkData existing(Level level, BlockPos pos) {
        // The client and unloaded positions always read as no data. Every lock and reinforcement
        // query is therefore empty on the client and never loads a chunk.
        if (level.isClientSide() || !level.isLoaded(pos)) {
            return null;
        }
        LevelChunk chunk = level.getChunkAt(pos);
        AttachmentType<GuardChunkData> type = ModAttachments.GUARD_DATA.get();
        // The hasData check keeps reads from attaching empty data to every chunk they touch.
        return chunk.hasData(type) ? chunk.getData(type) : null;
    }

    private static GuardChunkData getOrCreate(Level level, BlockPos pos) {
        // getData creates the attachment if the chunk has none yet.
        return level.getChunkAt(pos).getData(ModAttachments.GUARD_DATA.get());
    }

    private static void markDirty(Level level, BlockPos pos) {
        // Without this, an attachment change could be lost when the chunk unloads.
        level.getChunkAt(pos).setUnsaved(true);
    }

    // -------------------------------------------------------------------------
    // Ownership
    // -------------------------------------------------------------------------

    /** With OPS_BYPASS enabled, an op in creative mode can manage anything. */
    public static boolean canBypass(@Nullable Player player) {
        // All three conditions are required: an op in survival is treated like any other player.
        return player != null
                && GuardConfig.OPS_BYPASS.get()
                && player.isCreative()
                && player.hasPermissions(2);
    }

    public static boolean isOwner(Player player, UUID owner) {
        return player.getUUID().equals(owner) || canBypass(player);
    }

    // -------------------------------------------------------------------------
    // Reinforcements
    // -------------------------------------------------------------------------

    /** Reinforcement at a position, lazily dropping the record if the block is gone. */
    @Nullable
    public static Reinforcement getReinforcement(Level level, BlockPos pos) {
        GuardChunkData data = existing(level, pos);
        if (data == null) {
            return null;
        }
        Reinforcement rf = data.getReinforcement(pos);
        if (rf == null) {
            return null;
        }
        // The block vanished without onBlockBroken running. The record is dropped here, so this
        // read can change data.
        if (level.getBlockState(pos).isAir()) {
            data.removeReinforcement(pos);
            markDirty(level, pos);
            return null;
        }
        return rf;
    }

    public static int tierAt(Level level, BlockPos pos) {
        Reinforcement rf = getReinforcement(level, pos);
        // 0 means unreinforced.
        return rf == null ? 0 : rf.tier();
    }

    public static void setReinforcement(Level level, Reinforcement rf) {
        getOrCreate(level, rf.pos()).putReinforcement(rf);
        markDirty(level, rf.pos());
    }

    public static void removeReinforcement(Level level, BlockPos pos) {
        GuardChunkData data = existing(level, pos);
        // The chunk is marked unsaved only if a record was actually removed.
        if (data != null && data.removeReinforcement(pos) != null) {
            markDirty(level, pos);
        }
    }

    /** Blocks reinforced at tier 4 or higher can't burn. */
    public static boolean isFireproof(Level level, BlockPos pos) {
        // Always false on the client, since tier data is read only on the server.
        return !level.isClientSide() && tierAt(level, pos) >= 4;
    }

    // -------------------------------------------------------------------------
    // Locks
    // -------------------------------------------------------------------------

    /** Blocks that carry lock data: doors, chests, furnaces and barrels. */
    public static boolean isLockable(BlockState state) {
        Block b = state.getBlock();
        return b instanceof DoorBlock || b instanceof ChestBlock || b instanceof AbstractFurnaceBlock || b instanceof BarrelBlock;
    }

    /** The block a lock is stored on: the lower half for doors, otherwise the block itself. */
    public static BlockPos primaryPos(BlockState state, BlockPos pos) {
        // Only a door's upper half is redirected, to the block below.
        if (state.getBlock() instanceof DoorBlock && state.getValue(DoorBlock.HALF) == DoubleBlockHalf.UPPER) {
            return pos.below().immutable();
        }
        return pos.immutable();
    }

    /** The lock guarding the block at {@code pos}, checked on it and its connected half. */
    @Nullable
    public static LockInfo getLock(Level level, BlockPos pos, BlockState state) {
        if (!isLockable(state)) {
            return null;
        }
        // The block itself is checked first, then its connected half. The first valid lock wins,
        // so a lock on either half of a pair guards both.
        for (BlockPos candidate : related(level, pos, state)) {
            GuardChunkData data = existing(level, candidate);
            if (data == null) {
                continue;
            }
            LockInfo lock = data.getLock(candidate);
            if (lock == null) {
                continue;
            }
            // Drop empty records and records left on blocks that are no longer lockable.
            if (lock.isEmpty() || !isLockable(level.getBlockState(candidate))) {
                data.removeLock(candidate);
                markDirty(level, candidate);
                continue;
            }
            return lock;
        }
        return null;
    }

    public static void setLock(Level level, LockInfo lock) {
        // Clearing the last part of a lock deletes the record rather than storing an empty one.
        if (lock.isEmpty()) {
            removeLockAt(level, lock.pos());
            return;
        }
        getOrCreate(level, lock.pos()).putLock(lock);
        markDirty(level, lock.pos());
        // Both halves get their cached capabilities dropped, so later lookups see the new lock
        // state.
        invalidateCaps(level, lock.pos());
    }

    public static void removeLockAt(Level level, BlockPos pos) {
        GuardChunkData data = existing(level, pos);
        if (data != null && data.removeLock(pos) != null) {
            markDirty(level, pos);
        }
        // Invalidation runs even when no record was removed.
        invalidateCaps(level, pos);
    }

    /** Invalidates cached capabilities of the block and its connected half after a lock change. */
    private static void invalidateCaps(Level level, BlockPos pos) {
        for (BlockPos related : related(level, pos, level.getBlockState(pos))) {
            level.invalidateCapabilities(related);
        }
    }

    /** The block itself plus its connected half for doors, double chests and beds. */
    public static List<BlockPos> related(Level level, BlockPos pos, BlockState state) {
        // Holds at most two entries, always with the given position first.
        List<BlockPos> list = new ArrayList<>(2);
        list.add(pos.immutable());
        Block block = state.getBlock();
        BlockPos other = null;
        if (block instanceof DoorBlock) {
            // A door's lower half pairs with the block above, its upper half with the block below.
            other = state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        } else if (block instanceof ChestBlock && state.hasProperty(ChestBlock.TYPE) && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
            other = pos.relative(ChestBlock.getConnectedDirection(state));
        } else if (block instanceof BedBlock) {
            Direction facing = state.getValue(BedBlock.FACING);
            // A bed's foot pairs with the block it faces; its head pairs with the opposite side.
            other = state.getValue(BedBlock.PART) == BedPart.FOOT ? pos.relative(facing) : pos.relative(facing.getOpposite());
        }
        // The partner is added only if loaded and the same block, so a broken pair or an unloaded
        // neighbour yields just the block itself.
        if (other != null && level.isLoaded(other) && level.getBlockState(other).is(block)) {
            list.add(other.immutable());
        }
        return list;
    }

    // -------------------------------------------------------------------------
    // Interception queries
    // -------------------------------------------------------------------------

    /**
     * Name of the owner of whatever protects this block against {@code player}, or
     * {@code null} if they may access it. Only tier 2+ reinforcements and locks gate access.
     */
    @Nullable
    public static String foreignOwner(Level level, BlockPos pos, BlockState state, Player player) {
        Reinforcement rf = getReinforcement(level, pos);
        // Any lock gates access, but a reinforcement needs tier 2 or higher.
        if (rf != null && rf.tier() >= 2 && !isOwner(player, rf.owner())) {
            return rf.ownerName();
        }
        LockInfo lock = getLock(level, pos, state);
        if (lock != null && !isOwner(player, lock.owner())) {
            return lock.ownerName();
        }
        return null;
    }

    /**
     * Owner of a reinforcement on this block or its connected half that belongs to
     * someone other than {@code player}, or {@code null}. Locks are not checked.
     */
    @Nullable
    public static String foreignReinforcementOwner(Level level, BlockPos pos, BlockState state, Player player) {
        // Unlike foreignOwner, a reinforcement of any tier counts here.
        for (BlockPos related : related(level, pos, state)) {
            Reinforcement rf = getReinforcement(level, related);
            if (rf != null && !isOwner(player, rf.owner())) {
                return rf.ownerName();
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------
    // Door-specific protections
    // -------------------------------------------------------------------------

    /** Whether this block is reinforced or locked. */
    private static boolean isGuarded(Level level, BlockPos pos) {
        // Any reinforcement tier, or a lock on a lockable block, counts as guarded.
        if (tierAt(level, pos) >= 1) {
            return true;
        }
        BlockState state = level.getBlockState(pos);
        return isLockable(state) && getLock(level, pos, state) != null;
    }

    /**
     * Whether the block at {@code pos} holds up a guarded door standing on it; losing
     * this block would make the door pop off.
     */
    public static boolean supportsGuardedDoor(Level level, BlockPos pos) {
        BlockPos above = pos.above();
        if (!level.isLoaded(above)) {
            return false;
        }
        BlockState state = level.getBlockState(above);
        // Only a door's lower half rests on the block below.
        return state.getBlock() instanceof DoorBlock
                && state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER
                && isGuarded(level, above);
    }

    /** Guarded blocks and the blocks supporting guarded doors can't be moved by pistons. */
    public static boolean isPistonProof(Level level, BlockPos pos) {
        return isGuarded(level, pos) || supportsGuardedDoor(level, pos);
    }

    /** Explosions spare the same blocks pistons can't move. */
    public static boolean isExplosionProof(Level level, BlockPos pos) {
        return isPistonProof(level, pos);
    }

    /** A locked door cannot be manually opened. */
    public static boolean isDoorLocked(Level level, BlockPos pos, BlockState state) {
        return !level.isClientSide() && getLock(level, pos, state) != null;
    }

    // -------------------------------------------------------------------------
    // Cleanup hooks
    // -------------------------------------------------------------------------

    /**
     * Called when a block is destroyed. Clears its guard data and, unless the player is
     * in creative, drops the padlock and keypad as items.
     */
    public static void onBlockBroken(Level level, BlockPos pos, BlockState state, @Nullable Player player) {
        // Doors clear reinforcements on both halves. Any other block clears only its own, so the
        // other half of a double chest keeps its record.
        for (BlockPos related : (state.getBlock() instanceof DoorBlock ? related(level, pos, state) : List.of(pos))) {
            removeReinforcement(level, related);
        }

        // Door locks live on the lower half.
        BlockPos primary = primaryPos(state, pos);
        GuardChunkData data = existing(level, primary);
        if (data == null) {
            return;
        }
        // removeLock returns the removed record, so the items drop only once.
        LockInfo lock = data.removeLock(primary);
        if (lock == null) {
            return;
        }
        markDirty(level, primary);
        // Breaks without a player still drop the parts.
        if (player == null || !player.isCreative()) {
            if (lock.keyId().isPresent()) {
                Block.popResource(level, primary, new ItemStack(ModItems.PADLOCK.get()));
            }
            if (lock.code().isPresent()) {
                Block.popResource(level, primary, new ItemStack(ModItems.KEYPAD.get()));
            }
        }
    }

    /** Drops leftover records at a position where a block has just been placed. */
    public static void clearStale(Level level, BlockPos pos, BlockState placed) {
        // Removes records left when a block vanished without the break hook. For doors, both
        // halves are cleared.
        for (BlockPos related : (placed.getBlock() instanceof DoorBlock ? related(level, pos, placed) : List.of(pos))) {
            GuardChunkData data = existing(level, related);
            if (data == null) {
                continue;
            }
            boolean dirty = data.removeReinforcement(related) != null;
            // |= doesn't short-circuit, so the lock is removed even when a reinforcement was
            // already found.
            dirty |= data.removeLock(related) != null;
            if (dirty) {
                markDirty(level, related);
            }
        }
    }
}
