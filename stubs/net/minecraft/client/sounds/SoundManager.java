// Stand-in for Minecraft's SoundManager: on reload, warns of each registered sound event that no sounds.json defines.
package net.minecraft.client.sounds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class SoundManager {
    public void reload() {
        Map<String, JsonObject> soundsByNamespace = new HashMap<>();
        for (ResourceLocation id : BuiltInRegistries.SOUND_EVENT.entries().keySet()) {
            if (id.getNamespace().equals("minecraft")) continue;
            JsonObject sounds = soundsByNamespace.computeIfAbsent(id.getNamespace(), SoundManager::read);
            // Printed to standard output here; Minecraft logs this as a warning.
            if (!sounds.has(id.getPath())) System.out.println("Missing sound for event: " + id);
        }
    }

    /** The namespace's sounds.json, or nothing defined when it has none. */
    private static JsonObject read(String namespace) {
        // Only the first sounds.json on the class path counts here; Minecraft merges those of
        // every resource pack.
        InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/sounds.json");
        if (in == null) return new JsonObject();
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
