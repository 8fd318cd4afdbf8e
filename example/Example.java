// The example console: loads the mod through the stand-in loader as an integrated client (or, with the
// argument "server", as a dedicated server), makes a flat world with one operator player at 0 1 0
// facing +z, and runs the commands read from standard input, one a line ("#" starts a comment).
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.entity.IDefusableMine;

/**
 * Holds one server, its overworld and one player for the whole run. Every command acts on these,
 * so entities left by earlier commands stay until something discards them.
 */
public class Example {
    public final Dist dist;
    /**
     * Field initializers run before the constructor body, so the server, level and player all
     * exist before the mod loads. The player only joins the level in the constructor.
     */
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = new ServerPlayer(level);
    /**
     * Set only on a client; render() treats null here as a dedicated server and refuses.
     */
    private Map<EntityType<?>, EntityRenderer<?>> renderers;
    private ItemRenderer itemRenderer;

    /** A plain living mob of the host's, 20 health. */
    public static class Mob extends LivingEntity {
        public Mob(EntityType<?> type, net.minecraft.world.level.Level level) {
            super(type, level);
        }

        /**
         * The three empty overrides give the mob no synced or saved data of its own, so save()
         * round-trips only what the base class writes.
         */
        protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
        }

        protected void readAdditionalSaveData(CompoundTag tag) {
        }

        protected void addAdditionalSaveData(CompoundTag tag) {
        }
    }

    /**
     * ModLoader.load runs first, so the mod's registrations and subscribers are in place before
     * the player joins the level and the server starts. On a client the same player also becomes
     * the client's player, and renderers are built from the registered entity renderers.
     */
    public Example(Dist dist, Path configDir) throws Exception {
        this.dist = dist;
        ModLoader.load(dist, configDir);
        player.setPos(0, 1, 0);
        level.addFreshEntity(player);
        server.start();
        if (dist == Dist.CLIENT) {
            Minecraft.getInstance().player = player;
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(new ItemRenderer());
            renderers = EntityRenderers.createEntityRenderers(context);
            // The item renderer is read back from the context the entity renderers were built
            // with.
            itemRenderer = context.getItemRenderer();
        }
    }

    public static void main(String[] args) throws Exception {
        // Only a first argument of exactly "server" gives a dedicated server; no argument or any
        // other word gives a client, with config read from ./config.
        Example example = new Example(args.length > 0 && args[0].equals("server") ? Dist.DEDICATED_SERVER : Dist.CLIENT, Path.of("config"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            // Drops everything from the first "#" to the end, so "tick 5 # wait" runs "tick 5" and
            // a comment-only line is skipped.
            line = line.replaceAll("#.*", "").trim();
            if (line.isEmpty()) continue;
            System.out.println("> " + line);
            // Only RuntimeException is caught, so an unknown command, a bad number, a missing
            // argument or a missing entity prints an error and reading goes on.
            try {
                example.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /**
     * Splits on runs of whitespace and dispatches on the first word. A missing argument surfaces
     * as ArrayIndexOutOfBoundsException and a bad number as NumberFormatException. Both propagate
     * to the caller.
     */
    public void run(String line) {
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "give" -> {
                // "shovel" and "shield" map to vanilla items, and any other word is looked up in
                // the mod's namespace. For example, "give rgd_5 3" looks up
                // warbornexplosives:rgd_5 and holds three of it.
                Item item = a[1].equals("shovel") ? Items.IRON_SHOVEL : a[1].equals("shield") ? Items.SHIELD : BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath(WarBornExplosives.MODID, a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                // Replaces whatever was in the main hand; the count defaults to 1.
                player.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
                System.out.println("holding " + player.getMainHandItem());
            }
            case "look" -> {
                // Takes yaw first, then pitch.
                player.setYRot(Float.parseFloat(a[1]));
                player.setXRot(Float.parseFloat(a[2]));
            }
            // Both default to 0 ticks, so a bare "use" starts the item and releases it at once.
            case "use" -> use(a.length > 1 ? Integer.parseInt(a[1]) : 0);
            case "key" -> key(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 0);
            case "mob" -> mob(a);
            // Takes three integer coordinates, then a vanilla block id, as in "block 1 1 0 stone".
            case "block" -> level.setBlock(new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3])),
                    BuiltInRegistries.BLOCK.get(ResourceLocation.withDefaultNamespace(a[4])).defaultBlockState(), 3);
            case "tick" -> {
                // The bound is re-parsed on each pass but never changes.
                for (int i = 0; i < Integer.parseInt(a[1]); i++) tick();
            }
            case "interact" -> {
                // Targets the nearest entity whose type is registered under the mod's namespace,
                // of whatever kind.
                Entity target = nearest(e -> BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()).getNamespace().equals(WarBornExplosives.MODID));
                // The event goes straight onto the event bus; a canceled event is printed as
                // handled.
                PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
                System.out.println("interact " + target + (event.isCanceled() ? ": handled" : ": nothing happens") + ", holding " + player.getMainHandItem());
            }
            // nearest throws IllegalStateException when no IDefusableMine exists.
            case "defuse" -> ((IDefusableMine) nearest(e -> e instanceof IDefusableMine)).defuse();
            // Passes the rest of the line after "cmd " as it stands, so "cmd wbdebug" runs wbdebug
            // with the player's permission level.
            case "cmd" -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.substring(4));
            // Upper-cases the name, so "survival" selects SURVIVAL; an unknown name throws
            // IllegalArgumentException.
            case "mode" -> player.setGameMode(GameType.valueOf(a[1].toUpperCase()));
            // "on" gives level 4; any other word gives 0.
            case "op" -> player.setPermissionLevel(a[1].equals("on") ? 4 : 0);
            case "save" -> save();
            case "render" -> render();
            case "tab" -> {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath(WarBornExplosives.MODID, "warborn_tab"));
                System.out.println("tab " + tab.getDisplayName().getString());
                tab.getDisplayItems().forEach(stack -> System.out.println("  " + Component_of(stack)));
            }
            case "list" -> level.getAllEntities().forEach(e -> System.out.println(e + " at " + e.position() + " motion " + e.getDeltaMovement()
                    + (e instanceof LivingEntity living ? " health " + living.getHealth() : "")));
            default -> throw new IllegalArgumentException("unknown command " + a[0]);
        }
        // Runs after every command that completes, and clearing afterwards means each command
        // prints only the particles produced since the last print.
        if (!level.particles.isEmpty()) {
            System.out.println("particles " + level.particles);
            level.particles.clear();
        }
    }

    /**
     * Prints the translated name, then the item, as in "RGD-5 (warbornexplosives:rgd_5)".
     */
    private static String Component_of(ItemStack stack) {
        return net.minecraft.network.chat.Component.translatable(stack.getDescriptionId()).getString() + " (" + stack.getItem() + ")";
    }

    /** One game tick: the client's (on a client) and then the server's. */
    public void tick() {
        // On a client, ClientTickEvent.Post subscribers run before the server ticks; a dedicated
        // server only ticks the server.
        if (dist == Dist.CLIENT) NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        server.tickServer();
    }

    /**
     * Refuses without using the item while it is on cooldown. Otherwise it starts the use, ticks
     * up to the given count while the player keeps using the item, then releases. So "use 15" on a
     * held grenade ticks 15 times, but a use that ends by itself stops the loop early. Release is
     * called in every non-refused case.
     */
    private void use(int ticks) {
        ItemStack stack = player.getMainHandItem();
        if (player.getCooldowns().isOnCooldown(stack.getItem())) {
            System.out.println("refused: " + stack.getItem() + " is on cooldown");
            return;
        }
        stack.use(level, player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < ticks && player.isUsingItem(); i++) tick();
        player.releaseUsingItem();
        System.out.println("holding " + player.getMainHandItem());
    }

    private void key(String name, int ticks) {
        // Matches on the name's last dotted part, so "throw" finds key.warbornexplosives.throw. An
        // unmatched name throws NoSuchElementException.
        KeyMapping key = RegisterKeyMappingsEvent.REGISTERED.stream().filter(k -> k.getName().endsWith("." + name)).findFirst().orElseThrow();
        key.setDown(true);
        for (int i = 0; i < ticks; i++) tick();
        // One extra tick after release lets tick handlers observe the key up. For example, "key
        // underhand 10" holds for ten ticks and the eleventh sees it released.
        key.setDown(false);
        tick();
        System.out.println("holding " + player.getMainHandItem());
    }

    /**
     * Arguments are x, y and z, an optional width and height, then pairs of a slot word and an
     * armor value. A size is read only when there are more than five words and the fifth is
     * neither "boots" nor "legs". So "mob 140 1 0 2 2" gives a 2 by 2 mob, while "mob 40 1 0 boots
     * 2 legs 5" keeps 0.6 by 1.95.
     */
    private void mob(String[] a) {
        int i = 4;
        float width = 0.6f, height = 1.95f;
        if (a.length > 5 && !a[4].equals("boots") && !a[4].equals("legs")) {
            width = Float.parseFloat(a[4]);
            height = Float.parseFloat(a[5]);
            i = 6;
        }
        // Each call builds a fresh entity type named "mob" for the requested size.
        Mob mob = EntityType.Builder.<Mob>of(Mob::new, MobCategory.MONSTER).sized(width, height).build("mob").create(level);
        mob.setPos(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
        // Any slot word other than "boots" puts the armor in LEGS, and a trailing unpaired word is
        // ignored.
        for (; i + 1 < a.length; i += 2) {
            mob.setItemSlot(a[i].equals("boots") ? EquipmentSlot.FEET : EquipmentSlot.LEGS, new ItemStack(new ArmorItem(Integer.parseInt(a[i + 1]), new Item.Properties())));
        }
        level.addFreshEntity(mob);
    }

    private Entity nearest(java.util.function.Predicate<Entity> filter) {
        // Measures from each entity's position to the player's position; the player itself counts
        // when it passes the filter.
        return level.getAllEntities().stream().filter(filter).min(Comparator.comparingDouble(e -> e.position().distanceTo(player.position())))
                .orElseThrow(() -> new IllegalStateException("no such entity"));
    }

    /** Saves every entity but the player to NBT and loads it back as a fresh entity, as a world reload does. */
    private void save() {
        for (Entity e : level.getAllEntities()) {
            // Players are skipped.
            if (e instanceof Player) continue;
            CompoundTag tag = e.saveWithoutId(new CompoundTag());
            // The old entity is discarded before its copy is added, so the two are never in the
            // world together.
            e.discard();
            Entity loaded = e.getType().create(level);
            loaded.load(tag);
            level.addFreshEntity(loaded);
            System.out.println("saved " + tag);
        }
    }

    @SuppressWarnings("unchecked")
    private void render() {
        if (renderers == null) throw new IllegalStateException("nothing renders on a dedicated server");
        for (Entity e : level.getAllEntities()) {
            // Entity types with no registered renderer get null here and are skipped.
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(e.getType());
            if (renderer != null) renderer.render(e);
        }
        // The held item, if any, is drawn after all entities.
        if (!player.getMainHandItem().isEmpty()) itemRenderer.renderStatic(player.getMainHandItem());
    }
}
