// Stand-in for Minecraft (see README): a two-block bed; the head lies in front of the foot.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<Direction> FACING = new Property<>("facing");
    public static final Property<BedPart> PART = new Property<>("part");

    public BedBlock() {
        super(0.2F, false);
        defaultState = defaultState.setValue(FACING, Direction.NORTH).setValue(PART, BedPart.FOOT);
    }
}
