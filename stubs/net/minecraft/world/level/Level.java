// Stand-in for Minecraft's Level: a flat world (stone at y <= 0, air above) with its blocks and
// entities, block tracing, sounds and damage sources. What happens in it is printed, a line an event.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The flags argument is ignored here, so no neighbour updates or client sync follow as they do in
 * the game.
 */
public abstract class Level {
    public final boolean isClientSide;
    public final Random random = new Random();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    private long gameTime;

    protected Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, (pos.y() <= 0 ? Blocks.STONE : Blocks.AIR).defaultBlockState());
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (getBlockState(pos) == state) return false;
        blocks.put(pos, state);
        System.out.println("block " + pos + " -> " + state.getBlock());
        return true;
    }

    public boolean destroyBlock(BlockPos pos, boolean drop) {
        return destroyBlock(pos, drop, null);
    }

    /** Breaks the block with its break particles and sound (level event 2001). */
    public boolean destroyBlock(BlockPos pos, boolean drop, Entity breaker) {
        // The drop flag and breaker are ignored, so nothing drops, unlike the game, where a true
        // flag spawns the block's drops.
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        levelEvent(2001, pos, Block.getId(state));
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public void levelEvent(int type, BlockPos pos, int data) {
        System.out.println("level event " + type + " at " + pos + " (" + data + ")");
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        System.out.println("spawned " + entity + " at " + entity.position());
        // Always true here, whereas the game's adding can fail and return false.
        return true;
    }

    public List<Entity> getAllEntities() {
        entities.removeIf(Entity::isRemoved);
        return List.copyOf(entities);
    }

    public Entity getEntity(UUID uuid) {
        return entities.stream().filter(e -> e.getUUID().equals(uuid) && !e.isRemoved()).findFirst().orElse(null);
    }

    public Player getPlayerByUUID(UUID uuid) {
        return getEntity(uuid) instanceof Player player ? player : null;
    }

    public List<Entity> getEntities(Entity except, AABB box) {
        return getEntities(except, box, e -> true);
    }

    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) {
        return getEntities(EntityTypeTest.forClass(Entity.class), box, e -> e != except && filter.test(e));
    }

    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> test, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            T t = test.tryCast(e);
            if (t != null && !e.isRemoved() && e.getBoundingBox().intersects(box) && filter.test(t)) found.add(t);
        }
        return found;
    }

    /** Traces from one end to the other through the block grid; the first non-air block is hit. */
    public BlockHitResult clip(ClipContext context) {
        // Every non-air block counts as a full cube and the block and fluid modes are ignored,
        // whereas the game traces each block's shape.
        Vec3 a = context.from, d = context.to.subtract(a);
        int[] cell = {(int) Math.floor(a.x()), (int) Math.floor(a.y()), (int) Math.floor(a.z())};
        double[] start = {a.x(), a.y(), a.z()}, delta = {d.x(), d.y(), d.z()}, next = new double[3], step = new double[3];
        for (int i = 0; i < 3; i++) {
            step[i] = delta[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / delta[i]);
            next[i] = delta[i] == 0 ? Double.MAX_VALUE : ((delta[i] > 0 ? cell[i] + 1 : cell[i]) - start[i]) / delta[i];
        }
        Direction face = Direction.getNearest(-d.x(), -d.y(), -d.z());
        double t = 0;
        while (t <= 1) {
            BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
            if (!getBlockState(pos).isAir()) return new BlockHitResult(a.add(d.scale(t)), face, pos, false);
            int axis = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[axis];
            next[axis] += step[axis];
            cell[axis] += delta[axis] > 0 ? 1 : -1;
            face = new Direction[][] {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}}[axis][delta[axis] > 0 ? 1 : 0];
        }
        return new BlockHitResult(context.to, face, BlockPos.containing(context.to.x(), context.to.y(), context.to.z()), true);
    }

    /**
     * Only printed; the except player is ignored, whereas the game leaves that player out of those
     * who hear it.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        System.out.printf(java.util.Locale.ROOT, "sound %s at (%.2f, %.2f, %.2f) volume %.2f pitch %.2f%n", sound.location(), x, y, z, volume, pitch);
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public long getGameTime() {
        return gameTime;
    }

    /** One world tick: every entity that is still there ticks once. */
    public void tick() {
        gameTime++;
        for (Entity e : getAllEntities()) {
            if (e.isRemoved()) continue;
            e.tickCount++;
            e.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    public abstract List<? extends Player> players();
}
