package dev.ralrinix.event;

import dev.ralrinix.item.ReinforcerItem;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.logic.Msg;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.piston.PistonStructureResolver;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDestroyBlockEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.level.ExplosionEvent;
import net.neoforged.neoforge.event.level.PistonEvent;

/**
 * Protection: break prevention and cleanup, offhand reinforcing on placement,
 * and explosion, mob-grief and piston immunity.
 */
public final class ProtectionEvents {

    private ProtectionEvents() {
    }

    /**
     * Runs at HIGH so a protected break is cancelled before lower-priority handlers, including the
     * cleanup below, see it.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) {
            return;
        }
        Player player = event.getPlayer();
        if (GuardManager.canBypass(player)) {
            return;
        }
        BlockPos pos = event.getPos();
        // breaking the block under a door breaks the door too - check the door above
        String owner = GuardManager.foreignOwner(level, pos, event.getState(), player);
        if (owner == null) {
            // Only a lower door half above is checked, because that half is the one standing on
            // the broken block.
            BlockPos above = pos.above();
            BlockState aboveState = level.getBlockState(above);
            if (aboveState.getBlock() instanceof DoorBlock
                    && aboveState.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER) {
                owner = GuardManager.foreignOwner(level, above, aboveState, player);
            }
        }
        if (owner != null) {
            event.setCanceled(true);
            Msg.send(player, "protected", ChatFormatting.RED, owner);
        }
    }

    /**
     * LOWEST priority without receiveCanceled, so stored data is dropped only when no handler
     * cancelled the break.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onBreakCleanup(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) {
            return;
        }
        GuardManager.onBlockBroken(level, event.getPos(), event.getState(), event.getPlayer());
    }

    /**
     * The position already holds the new block here, so the state is read from the level. Stale
     * data is cleared before reinforcing so the new reinforcement is not wiped.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void onPlace(BlockEvent.EntityPlaceEvent event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) {
            return;
        }
        BlockPos pos = event.getPos();
        BlockState placed = level.getBlockState(pos);
        // drop leftover data of a block that once sat here
        GuardManager.clearStale(level, pos, placed);

        if (event.getEntity() instanceof Player player) {
            ItemStack off = player.getOffhandItem();
            // A negative destroy speed marks an unbreakable block, which is never reinforced,
            // matching ReinforcerItem. Nor is a block paired with a half that another player
            // locked or reinforced, such as a chest placed beside theirs.
            if (off.getItem() instanceof ReinforcerItem reinforcer && placed.getDestroySpeed(level, pos) >= 0
                    && GuardManager.foreignOwner(level, pos, placed, player) == null
                    && GuardManager.foreignReinforcementOwner(level, pos, placed, player) == null) {
                ReinforcerItem.apply(level, pos, placed, player, reinforcer.tier());
                // unlike normal placement the offhand item is not shrunk automatically
                if (!player.isCreative()) {
                    off.shrink(1);
                }
            }
        }
    }

    /** Removes explosion-proof blocks from the blocks an explosion destroys. */
    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        Level level = event.getLevel();
        if (level.isClientSide()) {
            return;
        }
        // Only the blocks are spared; the rest of the explosion, such as entity damage, still
        // happens.
        event.getAffectedBlocks().removeIf(pos -> GuardManager.isExplosionProof(level, pos));
    }

    /** Mob griefing: only the Wither and the Ender Dragon get through, and only below tier 3. */
    @SubscribeEvent
    public static void onMobDestroy(LivingDestroyBlockEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.level();
        if (level.isClientSide()) {
            return;
        }
        // Tier 0 means unreinforced, so the mob may break the block. Examples: Wither on tier 2 is
        // allowed; Wither on tier 3 is cancelled; any other mob on tier 1 or higher is cancelled.
        int tier = GuardManager.tierAt(level, event.getPos());
        if (tier == 0) {
            return;
        }
        boolean boss = entity instanceof WitherBoss || entity instanceof EnderDragon;
        if (!boss || tier >= 3) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onPiston(PistonEvent.Pre event) {
        if (!(event.getLevel() instanceof Level level) || level.isClientSide()) {
            return;
        }
        // A missing resolver, or one that cannot resolve, means the piston does not move, so there
        // is nothing to guard.
        PistonStructureResolver resolver = event.getStructureHelper();
        if (resolver == null || !resolver.resolve()) {
            return;
        }
        // Both pushed and destroyed blocks count. A single piston-proof block cancels the whole
        // move.
        List<BlockPos> affected = new ArrayList<>(resolver.getToPush());
        affected.addAll(resolver.getToDestroy());
        for (BlockPos p : affected) {
            if (GuardManager.isPistonProof(level, p)) {
                event.setCanceled(true);
                return;
            }
        }
    }
}
