// Stand-in for FML's ModConfig: a mod's config of one type, read from config/<modid>-<type>.toml.
package net.neoforged.fml.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.neoforged.fml.ModContainer;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }

    private final Type type;
    private final IConfigSpec spec;
    private final ModContainer container;

    public ModConfig(Type type, IConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.container = container;
    }

    public String getFileName() {
        return container.getModId() + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    /** Fills the spec from the file in configDir when there is one, else leaves its defaults. */
    public void load(Path configDir) throws java.io.IOException {
        // A missing file is not created; FML writes one filled with the defaults.
        Path file = configDir.resolve(getFileName());
        spec.load(Files.exists(file) ? new TomlParser().parse(Files.readString(file)) : Config.inMemory());
    }
}
