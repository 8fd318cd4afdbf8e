// Stand-in for Minecraft's BlockPos: whole-block coordinates.
package net.minecraft.core;

import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.world.phys.AABB;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public static Stream<BlockPos> betweenClosedStream(AABB box) {
        BlockPos a = containing(box.minX, box.minY, box.minZ), b = containing(box.maxX, box.maxY, box.maxZ);
        return IntStream.rangeClosed(a.x, b.x).boxed().flatMap(x -> IntStream.rangeClosed(a.y, b.y).boxed()
                .flatMap(y -> IntStream.rangeClosed(a.z, b.z).mapToObj(z -> new BlockPos(x, y, z))));
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public String toString() {
        // Prints the bare "x y z", unlike Minecraft's BlockPos, which prints labelled fields.
        return x + " " + y + " " + z;
    }
}
