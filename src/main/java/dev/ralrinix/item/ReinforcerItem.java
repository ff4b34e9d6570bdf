/*
 * Reinforces or un-reinforces any breakable non-air block, acting on the server while the client
 * just returns SUCCESS. After a shared ownership check, sneak-use removes the reinforcement from
 * every related position and refunds one reinforcer. A plain use first passes a config switch, a
 * lock-owner check and a same-tier check, then writes this item's tier through the static apply.
 * The static apply is the same path ProtectionEvents uses for offhand reinforcing at placement.
 * Replacing a different tier refunds the old tier's item.
 */
package dev.ralrinix.item;

import dev.ralrinix.GuardConfig;
import dev.ralrinix.data.LockInfo;
import dev.ralrinix.data.Reinforcement;
import dev.ralrinix.data.ReinforcementTier;
import dev.ralrinix.logic.GuardManager;
import dev.ralrinix.logic.Msg;
import dev.ralrinix.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
 * A reinforcer of one tier. Used on a block it reinforces the block and its
 * related positions; sneak-use removes the reinforcement again and refunds it.
 */
public class ReinforcerItem extends Item {

    /**
     * Fixed per item instance, so each tier is a separate registered item.
     */
    private final ReinforcementTier tier;

    public ReinforcerItem(ReinforcementTier tier, Properties props) {
        super(props);
        this.tier = tier;
    }

    public ReinforcementTier tier() {
        return tier;
    }

    @Override
    public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext ctx) {
        Level level = ctx.getLevel();
        BlockPos pos = ctx.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Player player = ctx.getPlayer();
        // Unlike the padlock and keypad, any non-air block qualifies, not only lockable ones.
        if (player == null || state.isAir()) {
            return InteractionResult.PASS;
        }
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        // A negative destroy speed marks an unbreakable block; the same test guards offhand
        // reinforcing in ProtectionEvents.
        if (state.getDestroySpeed(level, pos) < 0) {
            Msg.send(player, "cannot_reinforce", ChatFormatting.RED);
            return InteractionResult.FAIL;
        }
        // Read only at the clicked position; both branches below use it, for the refund tier and
        // for the same-tier test.
        Reinforcement current = GuardManager.getReinforcement(level, pos);
        // The ownership check covers both halves of a pair and comes before both removal and
        // reinforcing, so only the owner can do either.
        String reinforcedBy = GuardManager.foreignReinforcementOwner(level, pos, state, player);
        if (reinforcedBy != null) {
            Msg.send(player, "reinforce_owner", ChatFormatting.RED, reinforcedBy);
            return InteractionResult.FAIL;
        }

        // Sneak-use takes the removal path and skips the config switch and the lock check below.
        if (player.isSecondaryUseActive()) {
            if (current == null) {
                Msg.send(player, "not_reinforced", ChatFormatting.YELLOW);
                return InteractionResult.FAIL;
            }
            // Every related position is cleared, yet only one reinforcer is refunded: a double
            // chest loses both halves' records and returns a single item of the clicked half's
            // tier.
            for (BlockPos p : GuardManager.related(level, pos, state)) {
                GuardManager.removeReinforcement(level, p);
            }
            // No refund in creative, matching that creative reinforcing consumes nothing.
            if (!player.isCreative()) {
                Msg.give(player, ModItems.reinforcerStack(current.tierEnum()));
            }
            Msg.send(player, "reinforce_removed", ChatFormatting.YELLOW);
            level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.6f, 1.2f);
            return InteractionResult.SUCCESS;
        }

        // This switch only blocks reinforcing by hand; removal above and offhand reinforcing at
        // placement do not consult it.
        if (!GuardConfig.ALLOW_REINFORCE_EXISTING.get()) {
            Msg.send(player, "reinforce_disabled", ChatFormatting.YELLOW);
            return InteractionResult.FAIL;
        }
        LockInfo lock = GuardManager.getLock(level, pos, state);
        // Reinforcing a block locked by someone else is refused even when no foreign reinforcement
        // exists.
        if (lock != null && !GuardManager.isOwner(player, lock.owner())) {
            Msg.send(player, "lock_owner", ChatFormatting.RED, lock.ownerName());
            return InteractionResult.FAIL;
        }
        // Only an equal tier is refused, so a lower tier can replace a higher one. For example,
        // with tier 2 in place, using a tier 3 reinforcer consumes it and refunds a tier 2 item.
        if (current != null && current.tier() == tier.level()) {
            Msg.send(player, "already_reinforced", ChatFormatting.YELLOW);
            return InteractionResult.FAIL;
        }

        // The reinforcement is written before the stack shrinks, so this branch never consumes an
        // item without also writing it.
        apply(level, pos, state, player, tier);
        if (!player.isCreative()) {
            stack.shrink(1);
            if (current != null) {
                // refund - the replaced tier goes back into the inventory
                Msg.give(player, ModItems.reinforcerStack(current.tierEnum()));
            }
        }
        Msg.send(player, "reinforced", ChatFormatting.GREEN, tier.displayName());
        return InteractionResult.SUCCESS;
    }

    /** Writes the reinforcement for the whole block (double blocks included). */
    public static void apply(Level level, BlockPos pos, BlockState state,
            Player player, ReinforcementTier tier) {
        // One Reinforcement record is written per related position, each with this tier's level
        // and the player's UUID and current name.
        for (BlockPos p : GuardManager.related(level, pos, state)) {
            GuardManager.setReinforcement(level,
                    new Reinforcement(p, tier.level(), player.getUUID(), player.getName().getString()));
        }
        // Pitch rises by 0.15 per level: level 1 gives 0.95, level 2 gives 1.1 and level 3 gives
        // 1.25.
        level.playSound(null, pos, SoundEvents.ANVIL_USE, SoundSource.BLOCKS,
                0.4f, 0.8f + tier.level() * 0.15f);
        // Particles are only sent from a ServerLevel: twelve crit particles spread around the
        // block's centre.
        if (level instanceof ServerLevel sl) {
            sl.sendParticles(ParticleTypes.CRIT, pos.getX() + 0.5, pos.getY() + 0.5,
                    pos.getZ() + 0.5, 12, 0.35, 0.35, 0.35, 0.05);
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip,
            TooltipFlag flag) {
        tooltip.add(tier.displayName());
        // One description line per tier from 1 up to this tier, so a tier 3 reinforcer lists three
        // lines.
        for (int i = 1; i <= tier.level(); i++) {
            tooltip.add(Component.translatable("tooltip.ralrinix.tier." + i)
                    .withStyle(ChatFormatting.GRAY));
        }
        tooltip.add(Component.translatable("tooltip.ralrinix.reinforcer.use")
                .withStyle(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.translatable("tooltip.ralrinix.reinforcer.offhand")
                .withStyle(ChatFormatting.DARK_GRAY));
    }
}
