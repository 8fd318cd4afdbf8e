/*
 * Registers the content of an explosives mod (entity types, grenade, mine and smoke items, a
 * creative tab and sound events) and wires it into the game's lifecycle. Each static
 * DeferredRegister collects suppliers when the class loads, and the constructor attaches those
 * registers to the mod event bus so the suppliers run when the registries are built. Game-bus
 * handlers on the instance add a debug command, while the nested client-only class binds entity
 * renderers and throw key mappings. Items and renderers reach their entity and sound types through
 * the DeferredHolder fields, which resolve only after registration.
 */
package ru.cytaren.warbornexplosives;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;

import ru.cytaren.warbornexplosives.client.ThrowKeys;
import ru.cytaren.warbornexplosives.client.render.GrenadeRenderer;
import ru.cytaren.warbornexplosives.client.render.LepestokRenderer;
import ru.cytaren.warbornexplosives.client.render.Pmn1Renderer;
import ru.cytaren.warbornexplosives.client.render.ShrapnelRenderer;
import ru.cytaren.warbornexplosives.client.render.Tm62MRenderer;
import ru.cytaren.warbornexplosives.command.DebugCommand;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;
import ru.cytaren.warbornexplosives.entity.LepestokEntity;
import ru.cytaren.warbornexplosives.entity.Pmn1Entity;
import ru.cytaren.warbornexplosives.entity.ShrapnelEntity;
import ru.cytaren.warbornexplosives.entity.Tm62MEntity;
import ru.cytaren.warbornexplosives.item.GrenadeItem;
import ru.cytaren.warbornexplosives.item.LepestokItem;
import ru.cytaren.warbornexplosives.item.Pmn1Item;
import ru.cytaren.warbornexplosives.item.SmokeGrenadeItem;
import ru.cytaren.warbornexplosives.item.Tm62MItem;

@Mod(WarBornExplosives.MODID)
public class WarBornExplosives {
    /**
     * Namespace used for every registry entry and for the sound resource locations below, so
     * changing it renames all content.
     */
    public static final String MODID = "warbornexplosives";
    /**
     * Process-wide mutable flag that starts false and is not changed anywhere in this class.
     */
    public static boolean debugMode = false;
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * One register per target registry, each bound to MODID; entries only reach the game if the
     * register is passed to the mod bus in the constructor.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(BuiltInRegistries.BLOCK, MODID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(BuiltInRegistries.ITEM, MODID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, MODID);
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, MODID);
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, MODID);
    /**
     * Size arguments are width then height in blocks, here a 0.25 cube. The tracking range is in
     * chunks, and an update interval of 1 sends position updates every tick, which suits fast
     * projectiles.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<GrenadeEntity>> GRENADE_ENTITY =
            ENTITY_TYPES.register("grenade", () -> EntityType.Builder.<GrenadeEntity>of(GrenadeEntity::new, MobCategory.MISC)
                    .sized(0.25f, 0.25f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("grenade"));
    /**
     * The smallest hitbox of the five types, used for fragment projectiles.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<ShrapnelEntity>> SHRAPNEL_ENTITY =
            ENTITY_TYPES.register("shrapnel", () -> EntityType.Builder.<ShrapnelEntity>of(ShrapnelEntity::new, MobCategory.MISC)
                    .sized(0.1f, 0.1f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("shrapnel"));
    /**
     * Mine types use wide, flat boxes (0.8 by 0.2 here), unlike the cube-shaped thrown
     * projectiles.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<Tm62MEntity>> TM_62M_ENTITY =
            ENTITY_TYPES.register("tm_62m", () -> EntityType.Builder.<Tm62MEntity>of(Tm62MEntity::new, MobCategory.MISC)
                    .sized(0.8f, 0.2f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("tm_62m"));
    public static final DeferredHolder<EntityType<?>, EntityType<LepestokEntity>> LEPESTOK_ENTITY =
            ENTITY_TYPES.register("lepestok", () -> EntityType.Builder.<LepestokEntity>of(LepestokEntity::new, MobCategory.MISC)
                    .sized(0.3f, 0.1f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("lepestok"));
    public static final DeferredHolder<EntityType<?>, EntityType<Pmn1Entity>> PMN_1_ENTITY =
            ENTITY_TYPES.register("pmn_1", () -> EntityType.Builder.<Pmn1Entity>of(Pmn1Entity::new, MobCategory.MISC)
                    .sized(0.4f, 0.2f)
                    .clientTrackingRange(64)
                    .updateInterval(1)
                    .build("pmn_1"));

    /**
     * Grenade variants differ only in the positional arguments handed to GrenadeItem, whose
     * constructor defines what each one means. Every grenade stacks to 3, and among these seven
     * only RGO and RGN pass true for the boolean.
     */
    public static final DeferredHolder<Item, Item> RGD_5 = ITEMS.register("rgd_5", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 74, false, 150, 12.0f, 25.0, 3.0f, 10.0f, 3.5f));
    public static final DeferredHolder<Item, Item> RGO = ITEMS.register("rgo", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 74, true, 450, 16.0f, 100.0, 6.0f, 30.0f, 4.5f));
    public static final DeferredHolder<Item, Item> RGN = ITEMS.register("rgn", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 74, true, 180, 18.0f, 25.0, 4.0f, 12.0f, 4.2f));

    public static final DeferredHolder<Item, Item> M67 = ITEMS.register("m67", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 90, false, 180, 12.0f, 15.0, 5.0f, 15.0f, 8.0f));
    public static final DeferredHolder<Item, Item> L109A2 = ITEMS.register("l109a2", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 70, false, 250, 15.0f, 200.0, 10.0f, 50.0f, 3.8f));
    public static final DeferredHolder<Item, Item> DM51A3 = ITEMS.register("dm51a3", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 90, false, 200, 16.0f, 2.0, 10.0f, 15.0f, 1.5f));
    public static final DeferredHolder<Item, Item> F_1 = ITEMS.register("f_1", () -> new GrenadeItem(new Item.Properties().stacksTo(3), 74, false, 350, 14.0f, 200.0, 4.0f, 12.0f, 3.8f));

    /**
     * The TM-62M is the only item in this class limited to a stack of 1.
     */
    public static final DeferredHolder<Item, Item> TM_62M = ITEMS.register("tm_62m", () -> new Tm62MItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> LEPESTOK = ITEMS.register("lepestok", () -> new LepestokItem(new Item.Properties().stacksTo(3)));
    public static final DeferredHolder<Item, Item> PMN_1 = ITEMS.register("pmn_1", () -> new Pmn1Item(new Item.Properties().stacksTo(3)));

    /**
     * The string passed to SmokeGrenadeItem is separate from the registry name; for M18_SMOKE the
     * registry name is "m18_smoke" but the item receives "m18".
     */
    public static final DeferredHolder<Item, Item> RDG_2 = ITEMS.register("rdg_2", () -> new SmokeGrenadeItem(new Item.Properties().stacksTo(3), "rdg_2"));
    public static final DeferredHolder<Item, Item> M18_SMOKE = ITEMS.register("m18_smoke", () -> new SmokeGrenadeItem(new Item.Properties().stacksTo(3), "m18"));

    /**
     * The icon and display lambdas run after registration, so calling get() on the item holders
     * inside them does not fail at class initialisation.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> WARBORN_TAB = CREATIVE_MODE_TABS.register("warborn_tab", () -> CreativeModeTab.builder()
            .icon(() -> RGD_5.get().getDefaultInstance())
            .title(Component.translatable("creativetab.warborn_tab"))
            .displayItems((parameters, output) -> {
                // The order of accept calls is the order the items appear in the tab:
                // fragmentation grenades, then mines, then smoke.
                output.accept(RGD_5.get());
                output.accept(RGO.get());
                output.accept(RGN.get());

                output.accept(M67.get());
                output.accept(L109A2.get());
                output.accept(DM51A3.get());
                output.accept(F_1.get());

                output.accept(TM_62M.get());
                output.accept(LEPESTOK.get());
                output.accept(PMN_1.get());

                output.accept(RDG_2.get());
                output.accept(M18_SMOKE.get());
            }).build());

    // Explosions
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_CLOSE =
            SOUND_EVENTS.register("explosion_close", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "explosion_close")));
    /**
     * createVariableRangeEvent gives each sound a hearing range that scales with playback volume.
     * The four explosion events form distance tiers that callers choose between.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_MEDIUM =
            SOUND_EVENTS.register("explosion_medium", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "explosion_medium")));
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_FAR =
            SOUND_EVENTS.register("explosion_far", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "explosion_far")));
    public static final DeferredHolder<SoundEvent, SoundEvent> EXPLOSION_VERYFAR =
            SOUND_EVENTS.register("explosion_veryfar", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "explosion_veryfar")));

    // Interaction
    public static final DeferredHolder<SoundEvent, SoundEvent> PINPULL =
            SOUND_EVENTS.register("pinpull", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "pinpull")));
    /**
     * Each event's resource location reuses its registry name under MODID, so the two strings in a
     * line must stay identical.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> THROW_OVERHAND =
            SOUND_EVENTS.register("throw_overhand", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "throw_overhand")));
    public static final DeferredHolder<SoundEvent, SoundEvent> THROW_POP =
            SOUND_EVENTS.register("throw_pop", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "throw_pop")));
    public static final DeferredHolder<SoundEvent, SoundEvent> SHRAPNEL_HIT =
            SOUND_EVENTS.register("shrapnel_hit", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "shrapnel_hit")));

    // Smoke
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOKE_START =
            SOUND_EVENTS.register("smoke_start", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "smoke_start")));
    /**
     * Start, loop and end events give smoke grenades separate sounds for each phase.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOKE_LOOP =
            SOUND_EVENTS.register("smoke_loop", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "smoke_loop")));
    public static final DeferredHolder<SoundEvent, SoundEvent> SMOKE_END =
            SOUND_EVENTS.register("smoke_end", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath(MODID, "smoke_end")));

    /**
     * The mod loader injects the mod event bus and container. Everything here must happen during
     * construction, before the registry events fire.
     */
    public WarBornExplosives(IEventBus modEventBus, ModContainer modContainer) {
        // Common setup is a mod-bus lifecycle event, so it is added to modEventBus rather than the
        // game bus.
        modEventBus.addListener(this::commonSetup);

        // Attaching each DeferredRegister makes its suppliers run in that registry's register
        // event. A register left out here never adds its entries, and a get() call on its holders
        // then fails.
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        PARTICLE_TYPES.register(modEventBus);
        ENTITY_TYPES.register(modEventBus);

        // Registers this instance on the game bus so its @SubscribeEvent instance methods (server
        // starting, command registration) receive events.
        NeoForge.EVENT_BUS.register(this);
        // The COMMON config is loaded before common setup, which is why commonSetup can read the
        // Config fields.
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Only logs. It echoes the config values as a check that the config was read.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
        if (Config.logDirtBlock) LOGGER.info("DIRT BLOCK >> {}", BuiltInRegistries.BLOCK.getKey(Blocks.DIRT));
        // Plain string concatenation, so the number is appended directly after the introduction
        // text with no separator added.
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);
        // Writes one log line per configured item. An empty collection produces no lines.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    @SuppressWarnings("unused")
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    /**
     * Runs on the game bus once, as a server (integrated or dedicated) begins starting.
     */
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Command registration happens on the game bus each time commands are rebuilt. The dispatcher
     * is passed on so DebugCommand can add its own command tree.
     */
    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        DebugCommand.register(event.getDispatcher());
    }

    /**
     * Bound to the mod bus and only on the client distribution, so these static handlers and the
     * client-only classes they reference are never loaded on a dedicated server.
     */
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            // Minecraft.getInstance() exists only on the client, which is why this call sits in
            // the Dist.CLIENT subscriber.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
        }

        /**
         * Entity registries are filled before this event, so get() on each entity holder resolves
         * here. Each type is paired with a renderer constructor used as a factory.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Every entity type registered above needs a renderer entry; a spawned entity with no
            // renderer cannot be drawn on the client.
            event.registerEntityRenderer(GRENADE_ENTITY.get(), GrenadeRenderer::new);
            event.registerEntityRenderer(SHRAPNEL_ENTITY.get(), ShrapnelRenderer::new);
            event.registerEntityRenderer(TM_62M_ENTITY.get(), Tm62MRenderer::new);
            event.registerEntityRenderer(LEPESTOK_ENTITY.get(), LepestokRenderer::new);
            event.registerEntityRenderer(PMN_1_ENTITY.get(), Pmn1Renderer::new);
        }

        /**
         * Adds the two throw key bindings from ThrowKeys so they appear in the controls screen and
         * can be rebound.
         */
        @SubscribeEvent
        public static void registerKeys(RegisterKeyMappingsEvent event) {
            event.register(ThrowKeys.THROW);
            event.register(ThrowKeys.UNDERHAND);
        }
    }
}
