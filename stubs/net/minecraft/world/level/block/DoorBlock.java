// Stand-in for Minecraft (see README): a two-block door.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;

import org.jetbrains.annotations.Nullable;

public class DoorBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Property<DoubleBlockHalf> HALF = new Property<>("half");
    public static final Property<Boolean> OPEN = new Property<>("open");

    public DoorBlock() {
        super(3.0F, false);
        defaultState = defaultState.setValue(FACING, Direction.NORTH).setValue(HALF, DoubleBlockHalf.LOWER).setValue(OPEN, false);
    }

    /** Opens or closes both halves. */
    public void setOpen(@Nullable Entity entity, Level level, BlockState state, BlockPos pos, boolean open) {
        if (!state.is(this) || state.getValue(OPEN) == open) {
            return;
        }
        // The game also plays the door sound and emits a game event here; this stub is silent and
        // sets the other half itself below.
        level.setBlock(pos, state.setValue(OPEN, open), 10);
        BlockPos other = state.getValue(HALF) == DoubleBlockHalf.LOWER ? pos.above() : pos.below();
        BlockState otherState = level.getBlockState(other);
        if (otherState.is(this)) {
            level.setBlock(other, otherState.setValue(OPEN, open), 10);
        }
    }

    @Override
    public InteractionResult use(BlockState state, Level level, BlockPos pos, Player player) {
        setOpen(player, level, state, pos, !state.getValue(OPEN));
        return InteractionResult.SUCCESS;
    }
}
