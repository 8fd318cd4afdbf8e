/*
 * Checks that grenade and mine state survives a world save and load, and that loading a tag
 * without the mod's keys keeps the values set at construction. The first test throws two grenades
 * and places a mine, changes the mine's flags, saves, then finds the entities again by item id and
 * compares them with what was set before. The second loads empty tags and reads the defaults back
 * through saved.
 */
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.entity.BaseMineEntity;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;
import ru.cytaren.warbornexplosives.entity.Pmn1Entity;
import ru.cytaren.warbornexplosives.entity.ShrapnelEntity;

class SaveTest extends Host {
    /**
     * Returns the first grenade whose item name ends with id, and throws when none does; after a
     * save it is called again to find the reloaded entities.
     */
    static GrenadeEntity grenadeOf(String id) {
        return all(GrenadeEntity.class).stream().filter(g -> g.getItem().getItem().toString().endsWith(id)).findFirst().orElseThrow();
    }

    @Test
    void grenadesAndMinesKeepTheirStateThroughSaveAndLoad() {
        run("mode creative", "give pmn_1", "look 180 0", "use", "tick 25", "give f_1", "look 0 -30", "use 10", "give rgo", "look 90 -80", "use 10");
        BaseMineEntity mine = only(BaseMineEntity.class);
        // Both flags are moved off their defaults, which the second test shows are armed and not
        // buried, so a reload that dropped them would fail the check.
        mine.setBuried(true);
        mine.setArmed(false);
        // The fuse left before saving; after the reload the grenade must survive exactly that many
        // ticks and be gone on the next one.
        int fuse = saved(grenadeOf("f_1")).getInt("Fuse");
        run("save");
        GrenadeEntity f1 = grenadeOf("f_1"), rgo = grenadeOf("rgo");
        BaseMineEntity loaded = only(BaseMineEntity.class);
        // A different object shows the mine was rebuilt from its saved data rather than kept in
        // memory.
        assertNotSame(mine, loaded);
        assertTrue(loaded.isBuried() && !loaded.isArmed());
        assertEquals(player.getUUID(), loaded.getOwnerUUID());
        assertTrue(saved(rgo).getBoolean("IsImpact"));
        assertEquals(player, f1.getOwner());
        run("tick " + fuse);
        assertFalse(f1.isRemoved());
        run("tick 1");
        assertTrue(f1.isRemoved());
        assertEquals(350, all(ShrapnelEntity.class).size());
    }

    @Test
    void tagWithoutTheModsKeysLeavesTheDefaults() {
        GrenadeEntity g = new GrenadeEntity(WarBornExplosives.GRENADE_ENTITY.get(), level);
        // An empty tag carries none of the keys, so load must leave the fields as the constructor
        // set them.
        g.load(new CompoundTag());
        Pmn1Entity mine = new Pmn1Entity(WarBornExplosives.PMN_1_ENTITY.get(), level);
        mine.load(new CompoundTag());
        CompoundTag tag = saved(g);
        assertEquals(60, tag.getInt("Fuse"));
        assertFalse(tag.getBoolean("IsImpact"));
        assertEquals(50, tag.getInt("ShrapnelCount"));
        assertEquals(15f, tag.getFloat("BlastMax"));
        assertTrue(mine.isArmed() && !mine.isBuried() && mine.getOwnerUUID() == null);
    }
}
