/*
 * Opens the keypad screen for a lockable block once the server has ruled out a foreign lock and a
 * foreign reinforcement. The client returns SUCCESS immediately, so the click is consumed there
 * while the server decides. On success the server sends an OpenKeypadPayload with the block
 * position and true to the using player only. The item is not consumed here, and it holds no state
 * of its own.
 */
package dev.ralrinix.item;

import dev.ralrinix.data.LockInfo;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.logic.Msg;
import dev.ralrinix.network.OpenKeypadPayload;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The keypad. Used on a protectable block that is not locked or reinforced by
 * someone else, it opens the keypad screen for that block on the client.
 */
public class KeypadItem extends Item {

    public KeypadItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = ctx.getPlayer();
        // Non-lockable blocks and uses without a player return PASS, leaving the click to ordinary
        // handling.
        if (player == null || !GuardManager.isLockable(state)) {
            return InteractionResult.PASS;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS; // deliberately, no interaction with the block
        }
        // The lock is read only on the server, after the client has already returned.
        LockInfo lock = GuardManager.getLock(level, pos, state);
        // Both the unlocked case and a lock owned by this player continue; only someone else's
        // lock stops here.
        if (lock != null && !GuardManager.isOwner(player, lock.owner())) {
            Msg.send(player, "lock_owner", ChatFormatting.RED, lock.ownerName());
            return InteractionResult.FAIL;
        }
        // A block can be reinforced by another player without being locked, so this check is
        // separate. It yields that owner's name, or null when there is none.
        String reinforcedBy = GuardManager.foreignReinforcementOwner(level, pos, state, player);
        if (reinforcedBy != null) {
            Msg.send(player, "reinforce_owner", ChatFormatting.RED, reinforcedBy);
            return InteractionResult.FAIL;
        }
        if (player instanceof ServerPlayer serverPlayer) {
            // immutable() ensures the payload holds a fixed position even if the context supplied
            // a mutable one.
            PacketDistributor.sendToPlayer(serverPlayer,
                    new OpenKeypadPayload(pos.immutable(), true));
        }
        // SUCCESS is returned even when the player is not a ServerPlayer and no payload was sent.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(Component.translatable("tooltip.ralrinix.keypad").withStyle(ChatFormatting.GRAY));
    }
}
