/*
 * Decides what happens when a player uses a locked block, checks codes typed on the keypad screen,
 * and installs or changes keypad codes. A right-click in tryAccess first checks the key. It then
 * opens the keypad screen on the client, whose answer comes back through submitCode; a block with
 * neither key nor code opens directly. Wrong codes are counted per player in a shared static map,
 * and enough of them in a row lock that player out for a configured time. That lockout applies to
 * every keypad, not just the one they failed on.
 */
package dev.ralrinix.logic;

import dev.ralrinix.GuardConfig;
import dev.ralrinix.data.LockInfo;
import dev.ralrinix.item.KeyItem;
import dev.ralrinix.item.KeypadItem;
import dev.ralrinix.network.OpenKeypadPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Opening locked blocks: right-click access, code attempts from the keypad
 * screen, and keypad setup.
 */
public final class AccessHandler {
    private AccessHandler() {}

    // ---- failed-attempt tracking (server memory, per player) ----

    private record Attempts(int fails, long lockedUntil) {}

    /**
     * Keyed by player UUID. fails counts consecutive wrong codes and lockedUntil is an
     * epoch-millisecond deadline; submitCode writes it and lockoutSeconds reads it.
     */
    private static final Map<UUID, Attempts> ATTEMPTS = new HashMap<>();

    // -------------------------------------------------------------------------
    // Access attempt dispatch (right-click)
    // -------------------------------------------------------------------------

    /** Order of checks: key, then code, then plain open. */
    public static void tryAccess(ServerPlayer player, Level level, BlockPos pos, BlockState state, LockInfo lock) {
        // An open door can always be closed.
        if (state.getBlock() instanceof DoorBlock door && state.getValue(DoorBlock.OPEN)) {
            door.setOpen(player, level, state, pos, false);
            return;
        }
        // The key is checked before the code, so the keypad screen only opens for a player who
        // already holds the key, or when the lock has no padlock.
        if (lock.keyId().isPresent() && !hasKey(player, lock.keyId().get())) {
            deny(player, level, pos, "need_key");
            return;
        }
        if (lock.code().isPresent()) {
            long wait = lockoutSeconds(player);
            if (wait > 0) {
                Msg.send(player, "code_lockout", ChatFormatting.RED, wait);
                return;
            }
            PacketDistributor.sendToPlayer(player, new OpenKeypadPayload(pos, false));
            return;
        }
        open(player, level, pos);
    }

    /** Handles a code attempt from the keypad screen. */
    public static void submitCode(ServerPlayer player, Level level, BlockPos pos, String code) {
        BlockState state = level.getBlockState(pos);
        LockInfo lock = GuardManager.getLock(level, pos, state);
        // The lock is read again because the screen may have stayed open while the lock was
        // changed or removed.
        if (lock == null || lock.code().isEmpty()) {
            return; // no longer keypad-locked
        }

        long now = System.currentTimeMillis();
        Attempts attempts = ATTEMPTS.get(player.getUUID());
        // A wrong code is not counted while the player is locked out. The remaining time is
        // rounded up, so 1500 ms left shows as 2 seconds.
        if (attempts != null && attempts.lockedUntil > now) {
            Msg.send(player, "code_lockout", ChatFormatting.RED, (attempts.lockedUntil - now) / 1000 + 1);
            return;
        }

        // With max 3: the first two wrong codes store fails 1 and 2 and report "1/3" and "2/3".
        // The third reaches max, starts the lockout and resets fails to 0, so counting starts
        // again once the lockout ends.
        if (!lock.code().get().equals(code)) {
            int max = GuardConfig.MAX_FAILED_ATTEMPTS.get();
            int fails = (attempts == null ? 0 : attempts.fails) + 1;
            if (fails >= max) {
                int secs = GuardConfig.LOCKOUT_SECONDS.get();
                ATTEMPTS.put(player.getUUID(), new Attempts(0, now + secs * 1000L));
                Msg.send(player, "code_lockout", ChatFormatting.RED, secs);
            } else {
                ATTEMPTS.put(player.getUUID(), new Attempts(fails, 0));
                Msg.send(player, "code_wrong", ChatFormatting.RED, fails, max);
            }
            level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BASS.value(), SoundSource.BLOCKS, 0.8F, 0.5F);
            return;
        }

        // A correct code clears the player's failure record, but the key is still required if the
        // lock also has a padlock.
        ATTEMPTS.remove(player.getUUID());
        if (lock.keyId().isPresent() && !hasKey(player, lock.keyId().get())) {
            deny(player, level, pos, "need_key");
            return;
        }
        level.playSound(null, pos, SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.BLOCKS, 0.8F, 1.6F);
        open(player, level, pos);
    }

    // -------------------------------------------------------------------------
    // Keypad installation from the setup screen
    // -------------------------------------------------------------------------

    public static void setupCode(ServerPlayer player, Level level, BlockPos pos, String code) {
        BlockState state = level.getBlockState(pos);
        if (!GuardManager.isLockable(state)) {
            return;
        }
        LockInfo lock = GuardManager.getLock(level, pos, state);

        // With no lock yet, anyone may install a keypad unless the block, or its connected half,
        // carries another player's reinforcement.
        if (lock != null && !GuardManager.isOwner(player, lock.owner())) {
            Msg.send(player, "lock_owner", ChatFormatting.RED, lock.ownerName());
            return;
        }

        String reinforcedBy = GuardManager.foreignReinforcementOwner(level, pos, state, player);
        if (reinforcedBy != null) {
            Msg.send(player, "reinforce_owner", ChatFormatting.RED, reinforcedBy);
            return;
        }

        // A keypad item is used up only when the first code is installed. Changing an existing
        // code is free, and creative players never pay.
        boolean hadCode = lock != null && lock.code().isPresent();
        if (!hadCode && !player.isCreative()) {
            // The main hand is checked before the off hand, and one keypad is taken from whichever
            // hand holds one.
            InteractionHand hand = player.getMainHandItem().getItem() instanceof KeypadItem
                    ? InteractionHand.MAIN_HAND
                    : player.getOffhandItem().getItem() instanceof KeypadItem
                            ? InteractionHand.OFF_HAND
                            : null;
            if (hand == null) {
                Msg.send(player, "need_keypad", ChatFormatting.RED);
                return;
            }
            player.getItemInHand(hand).shrink(1);
        }

        // A new lock is stored at primaryPos, so a door's lock always sits on its lower half,
        // whichever half was clicked.
        LockInfo base = lock != null ? lock : LockInfo.create(GuardManager.primaryPos(state, pos), player);
        GuardManager.setLock(level, base.withCode(Optional.of(code)));
        Msg.send(player, hadCode ? "code_changed" : "keypad_installed", ChatFormatting.GREEN);
        level.playSound(null, pos, SoundEvents.NOTE_BLOCK_PLING.value(), SoundSource.BLOCKS, 0.8F, 2.0F);
    }

    // -------------------------------------------------------------------------
    // Shared helpers
    // -------------------------------------------------------------------------

    /** Opens the block as a player would: toggle for doors, menu for everything else. */
    public static void open(ServerPlayer player, Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof DoorBlock door) {
            door.setOpen(player, level, state, pos, !state.getValue(DoorBlock.OPEN));
            return;
        }
        // A null provider means the block offers no menu at the moment; the player gets a message
        // instead of an error.
        MenuProvider provider = state.getMenuProvider(level, pos);
        if (provider == null) {
            // The block offers no menu right now, e.g. a blocked chest.
            Msg.send(player, "obstructed", ChatFormatting.YELLOW);
            return;
        }
        player.openMenu(provider);
    }

    public static boolean hasKey(Player player, UUID keyId) {
        Inventory inv = player.getInventory();
        // Every inventory slot is scanned, and the first key whose id matches is enough.
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack.getItem() instanceof KeyItem && keyId.equals(KeyItem.getKeyId(stack))) {
                return true;
            }
        }
        return false;
    }

    private static long lockoutSeconds(Player player) {
        Attempts a = ATTEMPTS.get(player.getUUID());
        long now = System.currentTimeMillis();
        // Returns whole seconds rounded up, or 0 when no lockout is active. With 2500 ms left this
        // gives 2 + 1 = 3.
        return a != null && a.lockedUntil > now ? (a.lockedUntil - now) / 1000 + 1 : 0;
    }

    private static void deny(Player player, Level level, BlockPos pos, String key) {
        Msg.send(player, key, ChatFormatting.RED);
        level.playSound(null, pos, SoundEvents.CHEST_LOCKED, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
