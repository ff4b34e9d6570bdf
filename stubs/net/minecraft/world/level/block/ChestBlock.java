// Stand-in for Minecraft (see README): the chest, single or one half of a double chest.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.Property;

public class ChestBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Property<ChestType> TYPE = new Property<>("type");

    public ChestBlock() {
        super(2.5F, false);
        defaultState = defaultState.setValue(FACING, Direction.NORTH).setValue(TYPE, ChestType.SINGLE);
    }

    /** Where a double chest's other half stands: to the left half's clockwise side. */
    public static Direction getConnectedDirection(BlockState state) {
        Direction clockWise = state.getValue(FACING).getClockWise();
        return state.getValue(TYPE) == ChestType.LEFT ? clockWise : clockWise.getOpposite();
    }

    /** A solid block on top keeps the lid shut. */
    @Override
    public MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return level.getBlockState(pos.above()).getBlock().isSolid() ? null : menu();
    }
}
