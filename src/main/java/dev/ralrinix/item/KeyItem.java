/*
 * Turns a blank key into a copy of a padlocked block's key, with all decisions made on the server.
 * onItemUseFirst checks that the key is blank, the block lockable, the lock present with a key id,
 * and the player its owner. It then takes one blank, binds it to the lock's key id through the
 * KEY_ID component and gives it to the player. That component is the only state a key holds: its
 * presence decides the glint and the tooltip, and InteractionEvents treats only blank keys as
 * guard tools.
 */
package dev.ralrinix.item;

import dev.ralrinix.data.LockInfo;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.logic.Msg;
import dev.ralrinix.registry.ModComponents;

import java.util.List;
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

import org.jetbrains.annotations.Nullable;

/**
 * A key. A blank key used by the owner on a padlocked block becomes a copy of
 * that lock's key.
 */
public class KeyItem extends Item {

    public KeyItem(Properties props) {
        super(props);
    }

    /**
     * @return the bound key id, or null if this key is still blank.
     */
    @Nullable
    public static UUID getKeyId(ItemStack stack) {
        // Absence of the KEY_ID component is what makes a key blank; there is no separate flag.
        return stack.get(ModComponents.KEY_ID.get());
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = ctx.getPlayer();
        // Bound keys, blocks that cannot be locked and uses without a player return PASS, so the
        // click goes on to normal handling.
        if (player == null || getKeyId(stack) != null || !GuardManager.isLockable(state)) {
            return InteractionResult.PASS;
        }
        // Lock data is only read on the server, so the client passes without deciding anything.
        if (level.isClientSide()) {
            return InteractionResult.PASS;
        }
        LockInfo lock = GuardManager.getLock(level, pos, state);
        if (lock == null) {
            return InteractionResult.PASS;
        }
        // A lock without a key id has no padlock, so there is no key to copy.
        if (lock.keyId().isEmpty()) {
            Msg.send(player, "no_padlock", ChatFormatting.YELLOW);
            return InteractionResult.FAIL;
        }
        if (!GuardManager.isOwner(player, lock.owner())) {
            Msg.send(player, "lock_owner", ChatFormatting.RED, lock.ownerName());
            return InteractionResult.FAIL;
        }

        // In creative the held blank stays and a one-item copy is bound. Otherwise split(1)
        // removes one blank from the held stack: with five blanks in hand, four remain and one
        // bound key is given.
        ItemStack copy = player.isCreative() ? stack.copyWithCount(1) : stack.split(1);
        copy.set(ModComponents.KEY_ID.get(), lock.keyId().get());
        Msg.give(player, copy);
        Msg.send(player, "key_copied", ChatFormatting.GREEN);
        level.playSound(null, pos, SoundEvents.CHAIN_PLACE, SoundSource.PLAYERS, 0.8f, 1.4f);
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Any bound key shows the enchantment glint; blank keys never do.
        return getKeyId(stack) != null;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        UUID id = getKeyId(stack);
        // The bound tooltip shows the first eight characters of the UUID text, upper-cased, which
        // is its first hyphen-separated group.
        if (id != null) {
            // short form of the id
            tooltip.add(Component.translatable("tooltip.ralrinix.key.bound",
                    id.toString().substring(0, 8).toUpperCase())
                    .withStyle(ChatFormatting.GOLD));
        } else {
            tooltip.add(Component.translatable("tooltip.ralrinix.key.blank")
                    .withStyle(ChatFormatting.GRAY));
        }
    }
}
