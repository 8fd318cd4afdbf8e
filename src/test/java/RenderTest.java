/*
 * Checks that each of the mod's items, each thrown grenade, the shrapnel and three mines render
 * from asset files that exist, and that a thrown grenade resolves the same files as its item. The
 * first test gathers the output of every render into one string, which must hold no error and must
 * name the expected model, texture and animation paths. The second asks the item model and the
 * entity model for each resource in turn, using thrown to build the entity.
 */
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.client.model.GrenadeItemModel;
import ru.cytaren.warbornexplosives.client.model.GrenadeModel;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;
import ru.cytaren.warbornexplosives.entity.LepestokEntity;
import ru.cytaren.warbornexplosives.entity.Pmn1Entity;
import ru.cytaren.warbornexplosives.entity.ShrapnelEntity;
import ru.cytaren.warbornexplosives.entity.Tm62MEntity;
import ru.cytaren.warbornexplosives.item.GrenadeItem;

class RenderTest extends Host {
    /**
     * Builds a grenade entity holding one of the given item but does not add it to the level;
     * callers either add it or only hand it to a model.
     */
    static GrenadeEntity thrown(Item item) {
        GrenadeEntity g = new GrenadeEntity(WarBornExplosives.GRENADE_ENTITY.get(), level);
        g.setItem(new ItemStack(item));
        return g;
    }

    @Test
    void everyItemAndEntityRendersFromFilesThatExist() {
        StringBuilder out = new StringBuilder();
        for (var entry : BuiltInRegistries.ITEM.entries().entrySet()) {
            // Entries from other namespaces are skipped, so only the mod's own items are given and
            // rendered.
            if (!entry.getKey().getNamespace().equals(WarBornExplosives.MODID)) continue;
            out.append(run("give " + entry.getKey().getPath(), "render"));
            // Grenade items also get a thrown entity at height 50, which the later render pass
            // draws as an entity rather than as an item.
            if (entry.getValue() instanceof GrenadeItem) add(thrown(entry.getValue())).setPos(0, 50, 0);
        }
        add(new ShrapnelEntity(WarBornExplosives.SHRAPNEL_ENTITY.get(), 0, 60, 0, level));
        for (Entity mine : new Entity[] {new Tm62MEntity(level, 5, 1, 5, player), new LepestokEntity(level, 5, 1, 5, player), new Pmn1Entity(level, 5, 1, 5, player)}) add(mine);
        out.append(run("render"));
        // The word error anywhere in the collected output fails the test, and the whole output
        // becomes the failure message.
        assertFalse(out.toString().contains("error"), out.toString());
        // These are file names, not item ids: the item tm_62m, for one, uses the texture
        // tm-62m.png checked below.
        for (String name : new String[] {"rgd-5", "rgo", "rgn", "m67", "l109a2", "dm51a3", "f-1", "tm-62m", "lepestok", "pmn-2"}) {
            assertTrue(out.toString().contains(": model warbornexplosives:geo/" + name + ".geo.json, texture warbornexplosives:textures/" + name
                    + ".png, animation warbornexplosives:animations/grenade.animation.json"), name);
        }
        assertTrue(out.toString().contains("render item warbornexplosives:m18_smoke: model warbornexplosives:geo/m18.geo.json"));
        assertTrue(out.toString().contains("render item warbornexplosives:tm_62m: texture warbornexplosives:textures/tm-62m.png"));
        assertTrue(out.toString().contains("render item minecraft:iron_nugget"));
    }

    @Test
    void thrownGrenadeUsesTheSameFilesAsItsItem() {
        GrenadeItemModel itemModel = new GrenadeItemModel();
        GrenadeModel entityModel = new GrenadeModel();
        // Unlike the first test, this loop has no namespace filter; any GrenadeItem in the
        // registry is compared.
        for (Item item : BuiltInRegistries.ITEM.entries().values()) {
            if (!(item instanceof GrenadeItem grenade)) continue;
            assertEquals(itemModel.getModelResource(grenade), entityModel.getModelResource(thrown(item)));
            assertEquals(itemModel.getTextureResource(grenade), entityModel.getTextureResource(thrown(item)));
            assertEquals(itemModel.getAnimationResource(grenade), entityModel.getAnimationResource(thrown(item)));
        }
    }
}
