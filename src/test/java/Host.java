/*
 * Shared base for the example-driven tests: it builds one client-side Example per test class and
 * exposes its level and player as statics. Before every test it discards all entities but the
 * player, sets survival, looks along yaw 0 and pitch 0, ticks 21 times and empties the main hand.
 * run captures what commands print and echoes it to the real output. The other helpers find
 * entities by class, spawn a mob and return it, add an entity, and save one to NBT.
 */
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** The example's world, loaded once per test class (each class runs in a JVM of its own). */
abstract class Host {
    static Example ex;
    static ServerLevel level;
    static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        ex = new Example(Dist.CLIENT, Path.of("target/no-config"));
        level = ex.level;
        player = ex.player;
    }

    @BeforeEach
    void clear() {
        // Discarding comes first, so the reset ticks run in a world holding only the player.
        level.getAllEntities().stream().filter(e -> e != player).forEach(Entity::discard);
        run("mode survival", "look 0 0", "tick 21");
        player.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
    }

    /** Runs example commands and returns what they printed. */
    static String run(String... commands) {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // Unlike Example.main, nothing is caught here, so a failing command fails the test.
            for (String command : commands) ex.run(command);
        } finally {
            // Output is restored even when a command throws, but the captured text is then neither
            // echoed nor returned.
            System.setOut(old);
        }
        System.out.print(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    static <T> List<T> all(Class<T> type) {
        return level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    static <T> T only(Class<T> type) {
        List<T> found = all(type);
        // Throws for zero matches as well as for several.
        if (found.size() != 1) throw new AssertionError("expected one " + type.getSimpleName() + ", found " + found);
        return found.get(0);
    }

    static Example.Mob mob(String args) {
        run("mob " + args);
        List<Example.Mob> mobs = all(Example.Mob.class);
        // Takes the last mob in the level's entity order as the one just spawned.
        return mobs.get(mobs.size() - 1);
    }

    static <T extends Entity> T add(T entity) {
        level.addFreshEntity(entity);
        return entity;
    }

    static CompoundTag saved(Entity entity) {
        // Writes the entity's current state without its type id, as save() does.
        return entity.saveWithoutId(new CompoundTag());
    }
}
