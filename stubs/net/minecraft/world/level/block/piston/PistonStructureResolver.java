// Stand-in for Minecraft (see README): finds the blocks a piston would push.
package net.minecraft.world.level.block.piston;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class PistonStructureResolver {
    private static final int MAX_PUSH = 12;

    private final Level level;
    private final BlockPos pistonPos;
    private final Direction direction;
    private final List<BlockPos> toPush = new ArrayList<>();
    private final List<BlockPos> toDestroy = new ArrayList<>();

    public PistonStructureResolver(Level level, BlockPos pistonPos, Direction direction) {
        this.level = level;
        this.pistonPos = pistonPos;
        this.direction = direction;
    }

    /** False when an unbreakable block or more than 12 blocks stand in the line. */
    public boolean resolve() {
        toPush.clear();
        toDestroy.clear();
        for (BlockPos p = pistonPos.relative(direction); ; p = p.relative(direction)) {
            BlockState state = level.getBlockState(p);
            if (state.isAir()) {
                return true;
            }
            if (state.getDestroySpeed(level, p) < 0 || toPush.size() == MAX_PUSH) {
                return false;
            }
            toPush.add(p);
        }
    }

    public List<BlockPos> getToPush() {
        return toPush;
    }

    /** Blocks a push would break; no block of the stand-in world breaks that way. */
    public List<BlockPos> getToDestroy() {
        return toDestroy;
    }
}
