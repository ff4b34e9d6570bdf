/*
 * Removes one part of a lock from a lockable block the player clicks, before the block's own
 * right-click runs. A sneaking player takes off the keypad (code); otherwise the padlock (key) is
 * taken off. Lock records are read and written only through GuardManager, and only the owner, or
 * an op allowed to bypass, may remove anything. A removed part goes back to the inventory unless
 * the player is in creative.
 */
package dev.ralrinix.item;

import dev.ralrinix.data.LockInfo;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.logic.Msg;
import dev.ralrinix.registry.ModItems;

import java.util.List;
import java.util.Optional;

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

/** Removes padlocks (normal use) and keypads (sneaking) from locks the player owns. */
public class ScrewdriverItem extends Item {
    public ScrewdriverItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = ctx.getPlayer();
        // A null player or a block that can't carry a lock returns PASS, so the item and the block
        // keep their normal behaviour.
        if (player == null || !GuardManager.isLockable(state)) {
            return InteractionResult.PASS;
        }
        // Lock data is read only on the server (GuardManager returns nothing on the client), so
        // the client just reports success and the server decides.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        LockInfo lock = GuardManager.getLock(level, pos, state);
        if (lock == null) {
            Msg.send(player, "nothing_to_remove", ChatFormatting.YELLOW);
            return InteractionResult.FAIL;
        }
        if (!GuardManager.isOwner(player, lock.owner())) {
            Msg.send(player, "lock_owner", ChatFormatting.RED, lock.ownerName());
            return InteractionResult.FAIL;
        }

        // Sneaking picks the keypad and normal use picks the padlock; only the chosen part is
        // removed, so a lock holding both needs two uses.
        if (player.isSecondaryUseActive()) {
            if (lock.code().isEmpty()) {
                Msg.send(player, "nothing_to_remove", ChatFormatting.YELLOW);
                return InteractionResult.FAIL;
            }
            // Only the code is cleared here. If no key remains either, setLock treats the empty
            // record as a removal and drops it entirely.
            GuardManager.setLock(level, lock.withCode(Optional.empty()));
            if (!player.isCreative()) {
                Msg.give(player, new ItemStack(ModItems.KEYPAD.get()));
            }
            Msg.send(player, "keypad_removed", ChatFormatting.YELLOW);
        } else {
            if (lock.keyId().isEmpty()) {
                Msg.send(player, "nothing_to_remove", ChatFormatting.YELLOW);
                return InteractionResult.FAIL;
            }
            GuardManager.setLock(level, lock.withKey(Optional.empty()));
            if (!player.isCreative()) {
                Msg.give(player, new ItemStack(ModItems.PADLOCK.get()));
            }
            Msg.send(player, "padlock_removed", ChatFormatting.YELLOW);
        }
        level.playSound(null, pos, SoundEvents.CHAIN_BREAK, SoundSource.BLOCKS, 1.0F, 1.2F);
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext ctx, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.ralrinix.screwdriver").withStyle(ChatFormatting.GRAY));
    }
}
