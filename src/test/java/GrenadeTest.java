/*
 * Drives grenades and fragments through the example's commands and ticks, then checks outcomes.
 * These cover the held time setting fuse and throw speed, bouncing off blocks and mobs, impact
 * detonation, line-of-sight blast damage with falloff and cover, fragment release and cleanup, and
 * fragment damage and block breaking. Each test works at its own x offset, so blasts and fragments
 * stay apart in the world the class shares. grenade and fragment build entities directly and add
 * them without going through items.
 */
import static org.junit.jupiter.api.Assertions.*;

import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;
import ru.cytaren.warbornexplosives.entity.ShrapnelEntity;

class GrenadeTest extends Host {
    static class Vehicle extends VehicleEntity {
        static final EntityType<Vehicle> TYPE = EntityType.Builder.<Vehicle>of(Vehicle::new, MobCategory.MISC).sized(0.5f, 0.5f).build("vehicle");

        Vehicle(EntityType<?> type, net.minecraft.world.level.Level level) {
            super(type, level);
        }
    }

    static GrenadeEntity grenade(double x, double y, double z, int fuse, boolean impact, int fragments) {
        GrenadeEntity g = new GrenadeEntity(WarBornExplosives.GRENADE_ENTITY.get(), x, y, z, level);
        g.setItem(new ItemStack(WarBornExplosives.RGD_5.get()));
        // Fuse, impact flag and fragment count come from the arguments; the other five values are
        // the same for every grenade here.
        g.setConfiguration(fuse, impact, fragments, 12.0f, 25.0, 3.0f, 10.0f, 3.5f);
        return add(g);
    }

    static ShrapnelEntity fragment(double x, Vec3 start, Vec3 motion) {
        // Every fragment starts at y 1.5 with 10 damage and a range of 20. The start position is
        // what its travelled distance is measured from.
        ShrapnelEntity s = new ShrapnelEntity(WarBornExplosives.SHRAPNEL_ENTITY.get(), x, 1.5, 0, level);
        s.setDamage(10);
        s.setMaxRange(20);
        s.setStartPos(start);
        s.setDeltaMovement(motion);
        return add(s);
    }

    @Test
    void overhandThrowTakesFuseAndPowerFromTheHold() {
        String out = run("give rgd_5 3", "use 15");
        GrenadeEntity g = only(GrenadeEntity.class);
        // Holding for 15 ticks takes 15 off a 74-tick fuse, leaving 59, and one grenade of the
        // three is used.
        assertEquals(74 - 15, saved(g).getInt("Fuse"));
        assertEquals(1.5, g.getDeltaMovement().length(), 0.01);
        assertTrue(out.contains("sound warbornexplosives:pinpull") && out.contains("sound warbornexplosives:throw_overhand"), out);
        assertEquals(2, player.getMainHandItem().getCount());
        // A second use right after is refused by the cooldown and adds no grenade.
        assertTrue(run("use 15").contains("refused"));
        assertEquals(1, all(GrenadeEntity.class).size());
    }

    @Test
    void shortHoldThrowsNothingAndFuseNeverDropsBelowTwenty() {
        // A 3-tick hold is too short to throw. A 70-tick hold would leave 4 of 74, but the fuse
        // stops at 20.
        run("give rgd_5 3", "use 3");
        assertTrue(all(GrenadeEntity.class).isEmpty());
        run("use 70");
        assertEquals(20, saved(only(GrenadeEntity.class)).getInt("Fuse"));
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void grenadeBouncesOffBlocksAndMobsAndPops() {
        // Falling from y 3 at 0.6 per tick, it hits stone within 4 ticks. The pop sound comes only
        // on the fifth tick, and afterwards it moves upward.
        GrenadeEntity g = grenade(20, 3, 0, 100, false, 0);
        g.setDeltaMovement(0, -0.6, 0);
        String out = run("tick 4");
        assertTrue(out.contains("sound minecraft:block.stone.hit") && !out.contains("throw_pop"), out);
        assertTrue(run("tick 1").contains("throw_pop"));
        assertTrue(g.getDeltaMovement().y() > 0);
        mob("22 1 3");
        // Starts two blocks short of the mob along +z; within 3 ticks its z motion is reversed.
        GrenadeEntity thrown = grenade(22, 1.5, 1, 100, false, 0);
        thrown.setDeltaMovement(0, 0, 0.6);
        run("tick 3");
        assertTrue(thrown.getDeltaMovement().z() < 0);
    }

    @Test
    void impactGrenadeExplodesOnFirstContact() {
        GrenadeEntity g = grenade(30, 2, 0, 100, true, 0);
        g.setDeltaMovement(0, -0.6, 0);
        assertTrue(run("tick 3").contains("explosion_medium"));
        assertTrue(g.isRemoved());
    }

    @Test
    void blastHurtsInLineOfSightWithFalloffAndCoverStopsIt() {
        // A 3 by 3 stone wall at z -4 stands between the blast at 40, 1, 0 and the covered mob at
        // z -6.
        for (int x = 39; x <= 41; x++) for (int y = 1; y <= 3; y++) level.setBlock(new BlockPos(x, y, -4), Blocks.STONE.defaultBlockState(), 3);
        Example.Mob near = mob("40 1 2"), far = mob("49.5 1 0"), covered = mob("40 1 -6");
        Example.Mob shielded = mob("42 1 0");
        shielded.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.SHIELD));
        shielded.startUsingItem(InteractionHand.MAIN_HAND);
        shielded.setYRot(90);
        Vehicle vehicle = add(new Vehicle(Vehicle.TYPE, level));
        vehicle.setPos(38, 1, 0);
        // Five ticks let the mobs and the vehicle settle before the fuse-0 grenade goes off on the
        // next tick.
        run("tick 5");
        grenade(40, 1, 0, 0, false, 0);
        String out = run("tick 1");
        double d = far.getBoundingBox().getCenter().distanceTo(new Vec3(40, 1.5, 0));
        assertTrue(near.isRemoved());
        // d is measured to the far mob's box centre, about (49.5, 1.975, 0), so d is about 9.51.
        // That gives 180 times (1 - 6.51/7), about 12.6 damage, leaving health near 7.4.
        assertEquals(20 - 180 * (1 - (d - 3) / 7), far.getHealth(), 0.01);
        assertEquals(20, covered.getHealth());
        assertEquals(20, shielded.getHealth());
        // The vehicle at x 38 keeps its full 100 health.
        assertEquals(100, vehicle.getHealth());
        assertTrue(out.contains("explosion_far") && out.contains("campfire_cosy_smoke"), out);
    }

    @Test
    void blastReleasesTheConfiguredFragmentsAndDebugModeMarksThem() {
        // wbdebug toggles, so the second call turns debug off again after the blast has printed
        // with it on.
        run("cmd wbdebug");
        grenade(60, 1, 0, 0, false, 150);
        String out = run("tick 1");
        run("cmd wbdebug");
        assertEquals(150, all(ShrapnelEntity.class).size());
        // The fragments' mean speed equals the last configuration argument, 3.5.
        assertEquals(3.5, all(ShrapnelEntity.class).stream().mapToDouble(s -> s.getDeltaMovement().length()).average().orElse(0), 0.05);
        assertTrue(out.contains("crit=150") && out.contains("explosion=1"), out);
        run("tick 61");
        assertTrue(all(ShrapnelEntity.class).isEmpty());
    }

    @Test
    void fragmentDamageFallsWithDistanceDownToATenth() {
        // Both fragments carry 10 damage. The first starts 10 blocks back and the second 90 back
        // with a range of 20. Losing 5 and 1 health shows falloff down to a floor of one tenth.
        Example.Mob close = mob("81 1 0"), distant = mob("91 1 0");
        fragment(80, new Vec3(70, 1.5, 0), new Vec3(1, 0, 0));
        fragment(90, new Vec3(0, 1.5, 0), new Vec3(1, 0, 0));
        run("tick 1");
        assertEquals(15, close.getHealth(), 0.01);
        assertEquals(19, distant.getHealth(), 0.01);
    }

    @Test
    void fragmentsBreakGlassButNotStoneAndSpareVehicles() {
        level.setBlock(new BlockPos(101, 1, 0), Blocks.GLASS.defaultBlockState(), 3);
        level.setBlock(new BlockPos(111, 1, 0), Blocks.STONE.defaultBlockState(), 3);
        Vehicle vehicle = add(new Vehicle(Vehicle.TYPE, level));
        vehicle.setPos(121, 1.2, 0);
        fragment(100, Vec3.ZERO, new Vec3(1, 0, 0));
        fragment(110, Vec3.ZERO, new Vec3(1, 0, 0));
        ShrapnelEntity third = fragment(120, Vec3.ZERO, new Vec3(1, 0, 0));
        // Within two ticks the glass at x 101 breaks and the stone at x 111 stays. The third
        // fragment is removed while the vehicle at x 121 keeps 100 health.
        run("tick 2");
        assertTrue(level.getBlockState(new BlockPos(101, 1, 0)).isAir());
        assertSame(Blocks.STONE, level.getBlockState(new BlockPos(111, 1, 0)).getBlock());
        assertEquals(100, vehicle.getHealth());
        assertTrue(third.isRemoved());
    }
}
