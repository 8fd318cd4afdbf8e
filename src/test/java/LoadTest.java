/*
 * Loads the mod once for the class on a client, with a temporary config directory whose common
 * config sets magicNumber to 7, and captures everything printed during the load. It checks how
 * many registry entries fall in the mod's namespace, setup log lines, the number of entity
 * renderers and key mappings, and the creative tab's title and item order. It also checks that the
 * debug command toggles and is refused without operator level. load stores the Example in Host.ex
 * as well, so Host.run drives this class's world even though LoadTest does not extend Host.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.cytaren.warbornexplosives.WarBornExplosives;

class LoadTest {
    static Example ex;
    static String log;

    /** Loads the mod as the example does, printing to a captured stream, with a config file that sets a value. */
    static String load(Dist dist, Path config) throws Exception {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // Standard error goes to the same captured stream, so lines printed to either end up in
        // log; both are restored in finally.
        System.setOut(new PrintStream(captured, true));
        System.setErr(System.out);
        try {
            ex = Host.ex = new Example(dist, config);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return captured.toString();
    }

    static long ours(Registry<?> registry) {
        // Counts registered ids whose namespace is the mod's, ignoring everything vanilla.
        return registry.entries().keySet().stream().filter(id -> id.getNamespace().equals(WarBornExplosives.MODID)).count();
    }

    static int renderers() {
        // Builds a fresh renderer map and counts every entity type that has a renderer.
        return EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(new ItemRenderer())).size();
    }

    @BeforeAll
    static void start(@TempDir Path config) throws Exception {
        // The file sets only magicNumber, so every other value keeps its default.
        Files.writeString(config.resolve("warbornexplosives-common.toml"), "magicNumber = 7\n");
        log = load(Dist.CLIENT, config);
    }

    @Test
    void loadingFillsRegistriesReadsConfigAndSetsUpTheClient() {
        assertEquals(12, ours(BuiltInRegistries.ITEM));
        assertEquals(5, ours(BuiltInRegistries.ENTITY_TYPE));
        assertEquals(11, ours(BuiltInRegistries.SOUND_EVENT));
        assertEquals(1, ours(BuiltInRegistries.CREATIVE_MODE_TAB));
        // The file's 7 replaces the default 42, and the default item list is logged as
        // minecraft:iron_ingot.
        assertTrue(log.contains("The magic number is... 7"), log);
        assertTrue(log.contains("ITEM >> minecraft:iron_ingot"));
        assertTrue(log.contains("MINECRAFT NAME >> Dev"));
        assertTrue(log.contains("HELLO from server starting"));
        assertFalse(log.contains("Missing sound"));
        assertEquals(5, renderers());
        assertEquals(2, RegisterKeyMappingsEvent.REGISTERED.size());
    }

    @Test
    void creativeTabShowsTranslatedTitleAndItemsInOrder() {
        String out = Host.run("tab");
        assertTrue(out.contains("""
                tab War Born Explosives
                  RGD-5 (warbornexplosives:rgd_5)
                  RGO (warbornexplosives:rgo)
                  RGN (warbornexplosives:rgn)
                  M67 (warbornexplosives:m67)
                  L109A2 (warbornexplosives:l109a2)
                  DM51A3 (warbornexplosives:dm51a3)
                  F-1 (warbornexplosives:f_1)
                  TM-62M (warbornexplosives:tm_62m)
                  Lepestok (warbornexplosives:lepestok)
                  PMN-1 (warbornexplosives:pmn_1)
                  RDG-2 (warbornexplosives:rdg_2)
                  M18 Smoke (warbornexplosives:m18_smoke)
                """), out);
    }

    @Test
    void debugCommandTogglesForOperatorsOnly() {
        // The first call enables debug mode and the second disables it.
        assertTrue(Host.run("cmd wbdebug").contains("feedback: WarBornExplosives Debug Mode: ENABLED"));
        assertTrue(Host.run("cmd wbdebug").contains("Debug Mode: DISABLED"));
        // At permission level 0 the command is reported as unknown, so debug mode stays off after
        // the two toggles.
        assertTrue(Host.run("op off", "cmd wbdebug").contains("failure: Unknown or incomplete command"));
        assertFalse(WarBornExplosives.debugMode);
    }
}
