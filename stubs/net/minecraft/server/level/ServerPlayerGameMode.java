// Stand-in for Minecraft and NeoForge (see README): a player's right-clicks, breaking and placing,
// in the game's order and with NeoForge's events.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** A right-click on a block: the main hand, then the off hand while nothing happened. */
    public InteractionResult useItemOn(BlockPos pos) {
        InteractionResult result = useItemOn(InteractionHand.MAIN_HAND, pos);
        return result == InteractionResult.PASS ? useItemOn(InteractionHand.OFF_HAND, pos) : result;
    }

    private InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
        Level level = player.level();
        ItemStack stack = player.getItemInHand(hand);
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, hand, pos));
        if (event.isCanceled()) {
            return event.getCancellationResult();
        }
        UseOnContext context = new UseOnContext(player, pos);
        if (!stack.isEmpty()) {
            InteractionResult result = stack.getItem().onItemUseFirst(stack, context);
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        boolean holding = !player.getMainHandItem().isEmpty() || !player.getOffhandItem().isEmpty();
        if (event.getUseBlock() == TriState.TRUE
                || event.getUseBlock() == TriState.DEFAULT && !(player.isSecondaryUseActive() && holding)) {
            BlockState state = level.getBlockState(pos);
            InteractionResult result = state.getBlock().use(state, level, pos, player);
            if (result != InteractionResult.PASS) {
                return result;
            }
        }
        // In creative the game puts the stack's count back after the item's use on the block; this
        // stub does not, so the item's use can use up a creative player's stack.
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(context);
    }

    /** Breaks the block, unless the game bus keeps it. */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        // Unlike the game, this stub checks no game mode, tool or harvestability and drops
        // nothing; the block just turns to air.
        if (state.isAir() || NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) {
            return false;
        }
        return level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    /** Places the block, then takes it back when the game bus cancels the placing. */
    public boolean placeBlock(BlockPos pos, BlockState state) {
        Level level = player.level();
        BlockState before = level.getBlockState(pos);
        level.setBlock(pos, state, 3);
        if (NeoForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(level, pos, state, player)).isCanceled()) {
            level.setBlock(pos, before, 3);
            return false;
        }
        return true;
    }
}
