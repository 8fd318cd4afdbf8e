// Stand-in for Minecraft's Direction: the six block faces.
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final BlockPos normal;

    Direction(int x, int y, int z) {
        normal = new BlockPos(x, y, z);
    }

    public enum Axis { X, Y, Z }

    public BlockPos getNormal() {
        return normal;
    }

    public Axis getAxis() {
        return normal.x() != 0 ? Axis.X : normal.y() != 0 ? Axis.Y : Axis.Z;
    }

    public Direction getOpposite() {
        return values()[ordinal() ^ 1];
    }

    /** The face whose normal points most along (x, y, z). */
    public static Direction getNearest(double x, double y, double z) {
        Direction best = NORTH;
        // A zero vector gives DOWN in this stub because DOWN's zero dot beats this start, unlike
        // Minecraft, which returns NORTH.
        double most = -Double.MAX_VALUE;
        for (Direction d : values()) {
            double dot = d.normal.x() * x + d.normal.y() * y + d.normal.z() * z;
            if (dot > most) {
                most = dot;
                best = d;
            }
        }
        return best;
    }
}
