// Stand-in for Minecraft (see README): the six directions of the block grid.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    final int dx;
    final int dy;
    final int dz;

    Direction(int dx, int dy, int dz) {
        this.dx = dx;
        this.dy = dy;
        this.dz = dz;
    }

    public Direction getOpposite() {
        return of(-dx, -dy, -dz);
    }

    /** The next horizontal direction clockwise, seen from above: north, east, south, west. */
    public Direction getClockWise() {
        return of(-dz, dy, dx);
    }

    private static Direction of(int dx, int dy, int dz) {
        for (Direction d : values()) {
            if (d.dx == dx && d.dy == dy && d.dz == dz) {
                return d;
            }
        }
        throw new IllegalArgumentException("No direction " + dx + "," + dy + "," + dz);
    }
}
