package dev.ralrinix.event;

import dev.ralrinix.data.LockInfo;
import dev.ralrinix.item.KeyItem;
import dev.ralrinix.item.KeypadItem;
import dev.ralrinix.item.PadlockItem;
import dev.ralrinix.item.ReinforcerItem;
import dev.ralrinix.item.ScrewdriverItem;
import dev.ralrinix.logic.AccessHandler;
import dev.ralrinix.logic.GuardManager;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Handles right clicks on locked protectable blocks: plain use is funnelled to
 * {@link AccessHandler}, while guard tools and sneaking with an item in hand keep
 * the item's own use through {@code event.setUseBlock(FALSE)}.
 */
public final class InteractionEvents {

    private InteractionEvents() {
    }

    /**
     * HIGH priority makes the lock decision before normal-priority handlers see the click. Only
     * the server decides; client-side events pass through untouched.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        Level level = event.getLevel();
        if (level.isClientSide() || !(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        BlockPos pos = event.getPos();
        BlockState state = level.getBlockState(pos);
        if (!GuardManager.isLockable(state)) {
            return;
        }
        LockInfo lock = GuardManager.getLock(level, pos, state);
        if (lock == null) {
            return;
        }

        ItemStack held = event.getItemStack();
        boolean guardTool = isGuardTool(held);
        // sneaking with an item in hand uses the item instead of the block
        boolean passThrough = player.isSecondaryUseActive() && !held.isEmpty();
        // useBlock FALSE skips the block's own use but still lets the held item be used. This is
        // how guard tools and sneak-use reach their own item logic on a locked block.
        if (guardTool || passThrough) {
            event.setUseBlock(TriState.FALSE);
            return;
        }

        // The click is cancelled for both hands so neither can open the block. Access is tried
        // only for the main hand, so it runs once per click.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }

        AccessHandler.tryAccess(player, level, pos, state, lock);

        if (state.getBlock() instanceof DoorBlock) {
            // a cancelled toggle attempt leaves the client visuals out of sync:
            // push the authoritative states of both halves explicitly
            for (BlockPos p : GuardManager.related(level, pos, state)) {
                player.connection.send(new ClientboundBlockUpdatePacket(level, p));
            }
        }
    }

    /**
     * A blank key counts as a tool so KeyItem can copy the lock's key. A bound key falls through
     * to AccessHandler like an empty hand.
     */
    private static boolean isGuardTool(ItemStack stack) {
        Item item = stack.getItem();
        return item instanceof ReinforcerItem
                || item instanceof PadlockItem
                || item instanceof KeypadItem
                || item instanceof ScrewdriverItem
                || (item instanceof KeyItem && KeyItem.getKeyId(stack) == null);
    }
}
