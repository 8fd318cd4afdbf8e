// Stand-in for FML's mod loading: reads META-INF/neoforge.mods.toml, finds the declared mods' @Mod and
// @EventBusSubscriber classes by scanning their classes, builds each mod on its own mod bus, then
// fires registration, config loading, setup, client and network registration events.
package net.neoforged.fml;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.server.Bootstrap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public static List<ModContainer> load(Dist dist, Path configDir) throws Exception {
        Bootstrap.bootStrap();
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
        if (modsToml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
        List<Config> declared = new TomlParser().parse(modsToml).get("mods");
        List<Class<?>> classes = scan(Path.of(modsToml.toURI()).getParent().getParent());
        List<ModContainer> mods = new ArrayList<>();
        for (Config declaration : declared) {
            String modId = declaration.get("modId");
            ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
            for (Class<?> c : classes) {
                EventBusSubscriber subscriber = c.getAnnotation(EventBusSubscriber.class);
                // A subscriber with no modid never matches here; the game uses the mod whose file
                // holds the class.
                if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                    (subscriber.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(c);
                }
            }
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            // Only an (IEventBus, ModContainer) constructor is accepted; the game also takes other
            // parameter sets.
            modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
            Language.getInstance().load(modId);
            mods.add(container);
        }
        BuiltInRegistries.REGISTRIES.forEach(registry -> post(mods, new RegisterEvent(registry)));
        for (ModContainer mod : mods) {
            for (ModConfig config : mod.getConfigs()) {
                // Every config type, server ones included, is loaded here at startup; the game
                // loads server configs when a world starts.
                config.load(configDir);
                mod.getEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
        post(mods, new FMLCommonSetupEvent());
        if (dist == Dist.CLIENT) {
            post(mods, new FMLClientSetupEvent());
            post(mods, new EntityRenderersEvent.RegisterRenderers());
            post(mods, new RegisterKeyMappingsEvent());
            new SoundManager().reload();
        }
        post(mods, new RegisterPayloadHandlersEvent());
        return mods;
    }

    private static void post(List<ModContainer> mods, Event event) {
        mods.forEach(mod -> mod.getEventBus().post(event));
    }

    private static List<Class<?>> scan(Path root) throws Exception {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }
}
