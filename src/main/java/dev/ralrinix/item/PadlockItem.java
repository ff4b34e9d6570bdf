/*
 * Adds a padlock to a lockable block on the server and hands out the matching key. The checks come
 * in order: the block must be lockable, free of a foreign lock and a foreign reinforcement, and
 * must not already have a padlock. Then a random key id is attached to the existing lock, or to a
 * new one created for the player, and one padlock is consumed outside creative. A key bound to
 * that id is then given. KeyItem later copies keys by reading the same id back from the stored
 * lock.
 */
package dev.ralrinix.item;

import dev.ralrinix.data.LockInfo;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.logic.Msg;
import dev.ralrinix.registry.ModComponents;
import dev.ralrinix.registry.ModItems;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The padlock. Used on a protectable block it adds a key to the block's lock,
 * creating the lock if there is none, and hands out the matching key.
 */
public class PadlockItem extends Item {

    public PadlockItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = ctx.getPlayer();
        // Non-lockable blocks and uses without a player return PASS, so the click falls through.
        if (player == null || !GuardManager.isLockable(state)) {
            return InteractionResult.PASS;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS; // deliberately, no interaction with the block
        }
        // A lock owned by the player but without a key id is reused below, keeping its existing
        // data and gaining the key.
        LockInfo lock = GuardManager.getLock(level, pos, state);
        if (lock != null && !GuardManager.isOwner(player, lock.owner())) {
            Msg.send(player, "lock_owner", ChatFormatting.RED, lock.ownerName());
            return InteractionResult.FAIL;
        }
        String reinforcedBy = GuardManager.foreignReinforcementOwner(level, pos, state, player);
        if (reinforcedBy != null) {
            Msg.send(player, "reinforce_owner", ChatFormatting.RED, reinforcedBy);
            return InteractionResult.FAIL;
        }
        // a lock carries at most one padlock
        if (lock != null && lock.keyId().isPresent()) {
            Msg.send(player, "padlock_exists", ChatFormatting.YELLOW);
            return InteractionResult.FAIL;
        }

        // Each padlock gets a fresh random id, so a key fits only the lock it came with, or copies
        // made from that lock by KeyItem.
        UUID keyId = UUID.randomUUID();
        // A new lock is created at GuardManager.primaryPos for the clicked block, not at the
        // clicked position itself.
        LockInfo base = lock != null ? lock
                : LockInfo.create(GuardManager.primaryPos(state, pos), player);
        // The stored lock now carries keyId, which is what the returned key is bound to.
        GuardManager.setLock(level, base.withKey(Optional.of(keyId)));

        // Creative players keep the padlock; everyone else loses one from the held stack.
        if (!player.isCreative()) {
            stack.shrink(1);
        }
        // The key is a new stack bound to the same id, not an item taken from the player's
        // inventory.
        ItemStack key = new ItemStack(ModItems.KEY.get());
        key.set(ModComponents.KEY_ID.get(), keyId);
        Msg.give(player, key);

        Msg.send(player, "padlock_added", ChatFormatting.GREEN);
        // Two sounds are layered for the placement: a chain placement and a higher-pitched
        // trapdoor close.
        level.playSound(null, pos, SoundEvents.CHAIN_PLACE, SoundSource.BLOCKS, 1.0f, 0.9f);
        level.playSound(null, pos, SoundEvents.IRON_TRAPDOOR_CLOSE, SoundSource.BLOCKS, 0.6f, 1.5f);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.ralrinix.padlock").withStyle(ChatFormatting.GRAY));
    }
}
