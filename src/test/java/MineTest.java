/*
 * Checks the mod's three ground mines through the example. It covers placing each from its item,
 * PMN and Lepestok going off under a mob, and which entities set off the TM-62M. It also covers
 * the TM-62M's block damage under two config switches, and burying, digging up and defusing a
 * mine. mine adds a mine and ticks three times so it settles before anything else is placed. Each
 * scenario sits at its own x position so blasts stay apart. Painting is a bare hanging entity with
 * no data, used as something that should not trigger a mine.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.config.server.ExplosionConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.entity.BaseMineEntity;
import ru.cytaren.warbornexplosives.entity.LepestokEntity;
import ru.cytaren.warbornexplosives.entity.Pmn1Entity;
import ru.cytaren.warbornexplosives.entity.Tm62MEntity;

class MineTest extends Host {
    static class Painting extends HangingEntity {
        static final EntityType<Painting> TYPE = EntityType.Builder.<Painting>of(Painting::new, MobCategory.MISC).sized(2, 2).build("painting");

        Painting(EntityType<?> type, net.minecraft.world.level.Level level) {
            super(type, level);
        }

        protected void defineSynchedData(SynchedEntityData.Builder builder) {
        }

        protected void readAdditionalSaveData(CompoundTag tag) {
        }

        protected void addAdditionalSaveData(CompoundTag tag) {
        }
    }

    /** A mine added to the world and left to settle on the ground. */
    static <T extends BaseMineEntity> T mine(T mine) {
        add(mine);
        run("tick 3");
        return mine;
    }

    @Test
    void eachMineItemPlacesItsMineAheadAndUsesOneItem() {
        // For each mine item, the player holds two and uses one.
        for (String id : new String[] {"tm_62m", "lepestok", "pmn_1"}) {
            run("give " + id + " 2", "use");
            BaseMineEntity mine = only(BaseMineEntity.class);
            // With the player facing +z, each mine leaves at 0.5 along z.
            assertEquals(0.5, mine.getDeltaMovement().z(), 1e-9);
            assertEquals(1, player.getMainHandItem().getCount());
            run("tick 30");
            // After 30 ticks it rests on the ground past z 2 with no motion.
            assertTrue(mine.onGround() && mine.getZ() > 2 && mine.getDeltaMovement().length() == 0);
            // Discarded so only() finds just the next item's mine.
            mine.discard();
        }
    }

    @Test
    void pmnGoesOffUnderAMobAndKeepsBlocks() {
        Pmn1Entity pmn = mine(new Pmn1Entity(level, 20, 1, 0, player));
        Example.Mob mob = mob("20 1 0");
        String out = run("tick 2");
        assertTrue(pmn.isRemoved() && mob.isRemoved());
        // The printed blast has damage 50 and radius 4, and no block is turned to air.
        assertTrue(out.contains("damage 50.0 radius 4.0") && !out.contains("-> minecraft:air"), out);
    }

    @Test
    void lepestokCripplesLessThroughBootsAndLegsThenExplodes() {
        // Each case gives armor words, then the expected slowness amplifier and duration. A bare
        // mob gets amplifier 3 for 600 ticks, boots 2 with legs 5 get amplifier 1 for 330, and 30
        // in each get amplifier 1 for 20.
        String[][] cases = {{"", "3", "600"}, {"boots 2 legs 5", "1", "330"}, {"boots 30 legs 30", "1", "20"}};
        for (int i = 0; i < cases.length; i++) {
            // Cases sit 10 apart along x, starting at x 40.
            mine(new LepestokEntity(level, 40 + 10 * i, 1, 0, player));
            Example.Mob mob = mob((40 + 10 * i) + " 1 0 " + cases[i][0]);
            run("tick 2");
            MobEffectInstance slowness = mob.getActiveEffects().get(0), blindness = mob.getActiveEffects().get(2);
            assertEquals("slowness amplifier " + cases[i][1] + " for " + cases[i][2] + " ticks", slowness.toString());
            assertEquals("blindness amplifier 0 for 30 ticks", blindness.toString());
            assertTrue(mob.getHealth() < 20);
        }
    }

    @Test
    void tm62mIgnoresPeopleAndHangingThingsButNotFallsBigOnesOrVehicles() {
        Tm62MEntity tm = mine(new Tm62MEntity(level, 100, 1, 0, player));
        mob("100 1 0");
        add(new Painting(Painting.TYPE, level)).setPos(100, 1, 0);
        // A default-sized mob and a painting standing on the mine leave it in place.
        run("tick 5");
        assertFalse(tm.isRemoved());
        // A default mob dropped from y 5 sets it off within 12 ticks.
        mob("100 5 0");
        run("tick 12");
        assertTrue(tm.isRemoved());
        tm = mine(new Tm62MEntity(level, 140, 1, 0, player));
        // A 2 by 2 mob sets it off within 2 ticks, and a vehicle does too.
        mob("140 1 0 2 2");
        run("tick 2");
        assertTrue(tm.isRemoved());
        tm = mine(new Tm62MEntity(level, 180, 1, 0, player));
        add(new GrenadeTest.Vehicle(GrenadeTest.Vehicle.TYPE, level)).setPos(180, 1, 0);
        run("tick 2");
        assertTrue(tm.isRemoved());
    }

    /** Under a bedrock floor, the blast itself reaches nothing: only the extra 5 x 5 x 5 cube breaks the stone below. */
    static boolean extraCubeBreaksBelow(int x, String config) {
        ExplosionConfig.SPEC.load(new TomlParser().parse(config));
        // A 5 by 5 bedrock floor at y 0 around the mine.
        for (int dx = -2; dx <= 2; dx++) for (int dz = -2; dz <= 2; dz++) level.setBlock(new BlockPos(x + dx, 0, dz), Blocks.BEDROCK.defaultBlockState(), 3);
        mine(new Tm62MEntity(level, x + 0.5, 1, 0.5, player));
        // Dirt on the surface 2.5 blocks from the mine is destroyed unless the config text names
        // explosion_destroy.
        level.setBlock(new BlockPos(x, 1, 3), Blocks.DIRT.defaultBlockState(), 3);
        mob(x + ".5 1 0.5 2 2");
        run("tick 2");
        ExplosionConfig.SPEC.load(Config.inMemory());
        assertSame(Blocks.BEDROCK, level.getBlockState(new BlockPos(x, 0, 0)).getBlock());
        assertEquals(!config.contains("explosion_destroy"), level.getBlockState(new BlockPos(x, 1, 3)).isAir());
        // Reports whether the stone under the bedrock at y -1 became air.
        return level.getBlockState(new BlockPos(x, -1, 0)).isAir();
    }

    @Test
    void tm62mBlastBreaksBlocksAndItsExtraDestructionNeedsBothConfigValues() {
        // With both values at their defaults the cube breaks below; turning off either one leaves
        // it whole.
        assertTrue(extraCubeBreaksBelow(300, ""));
        assertFalse(extraCubeBreaksBelow(340, "extra_explosion_effect = false"));
        assertFalse(extraCubeBreaksBelow(380, "explosion_destroy = false"));
    }

    @Test
    void shovelBuriesAnOldMineAndDigsUpABuriedOne() {
        Pmn1Entity pmn = mine(new Pmn1Entity(level, 0, 1, 2, player));
        // A freshly settled mine can't be buried yet. After 20 more ticks the shovel buries it,
        // then digs it up, and each action wears the shovel by 1. A grenade in hand does nothing.
        assertTrue(run("give shovel", "interact").contains("nothing happens"));
        run("tick 20");
        assertTrue(run("interact").contains("message: Мина закопана!"));
        assertTrue(pmn.isBuried());
        assertEquals(1, player.getMainHandItem().getDamageValue());
        assertTrue(run("interact").contains("message: Мина откопана!"));
        assertFalse(pmn.isBuried());
        assertEquals(2, player.getMainHandItem().getDamageValue());
        assertTrue(run("give rgd_5", "interact").contains("nothing happens"));
        assertFalse(pmn.isBuried());
    }

    @Test
    void buriedMineStaysPutWithASmallerBox() {
        Pmn1Entity pmn = mine(new Pmn1Entity(level, 0, 1, 2, player));
        pmn.setBuried(true);
        pmn.setDeltaMovement(1, 1, 1);
        run("tick 3");
        // A buried mine keeps z 2 despite the motion it was given.
        assertEquals(2, pmn.getZ(), 1e-9);
        // Its box is 0.4 times 0.3 wide, that is 0.12.
        assertEquals(0.4 * 0.3, pmn.getBoundingBox().maxX - pmn.getBoundingBox().minX, 1e-6);
    }

    @Test
    void defusingRemovesTheMineAndDropsItsItem() {
        Pmn1Entity pmn = mine(new Pmn1Entity(level, 0, 1, 2, player));
        run("defuse");
        ItemEntity dropped = only(ItemEntity.class);
        assertTrue(pmn.isRemoved());
        assertSame(WarBornExplosives.PMN_1.get(), dropped.getItem().getItem());
        // The dropped item appears at the mine's z.
        assertEquals(pmn.position().z(), dropped.getZ());
    }
}
