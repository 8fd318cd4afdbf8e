/*
 * Loads the mod as a dedicated server and checks that client-only setup is skipped: no client
 * setup log, renderers or key mappings, while the common setup line still logs.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.junit.jupiter.api.Test;

class ServerLoadTest {
    @Test
    void dedicatedServerSkipsTheClientSubscribers() throws Exception {
        String log = LoadTest.load(Dist.DEDICATED_SERVER, Path.of("target/no-config"));
        assertFalse(log.contains("CLIENT SETUP"));
        assertTrue(log.contains("The magic number is... 42"));
        assertEquals(0, LoadTest.renderers());
        assertTrue(RegisterKeyMappingsEvent.REGISTERED.isEmpty());
    }
}
