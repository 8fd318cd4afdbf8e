/*
 * Checks the quick throw key, the underhand key and the underhand packet sent directly. The quick
 * throw keeps the whole fuse at a fixed speed, the underhand throw takes fuse and speed from the
 * ticks held, and an empty hand, another item or spectator mode throws nothing. fuse and speed
 * recover the launch values from a grenade that has already lived a tick.
 */
import static org.junit.jupiter.api.Assertions.*;

import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

import ru.cytaren.warbornexplosives.entity.GrenadeEntity;
import ru.cytaren.warbornexplosives.network.UnderhandThrowC2SPacket;

class ThrowPacketTest extends Host {
    /** The fuse the grenade was thrown with, and its speed when thrown (one tick of drag and gravity undone). */
    static int fuse(GrenadeEntity g) {
        // For example, a saved fuse of 89 after one tick of life gives back 90.
        return saved(g).getInt("Fuse") + g.tickCount;
    }

    static double speed(GrenadeEntity g) {
        return g.getDeltaMovement().add(0, 0.03, 0).length() / 0.99;
    }

    @Test
    void quickThrowKeyThrowsAtFixedPitchWithTheWholeFuse() {
        String out = run("give m67 3", "look 0 90", "key throw");
        GrenadeEntity g = only(GrenadeEntity.class);
        assertTrue(out.contains("packet warbornexplosives:throw_grenade"));
        // The quick throw keeps the whole fuse of 90 ticks and leaves at about 0.6 whatever the
        // view.
        assertEquals(90, fuse(g));
        assertEquals(0.6, speed(g), 0.02);
        // Looking straight down still sends the grenade upward, since the quick throw ignores the
        // player's pitch.
        assertTrue(g.getDeltaMovement().add(0, 0.03, 0).y() > 0);
        assertEquals(2, player.getMainHandItem().getCount());
    }

    @Test
    void underhandKeyTakesFuseAndPowerFromTheHeldTicks() {
        run("give m67 3", "key underhand 20");
        GrenadeEntity g = only(GrenadeEntity.class);
        // Held 20 ticks, the fuse drops from 90 to 70 and the speed rises from the no-hold 0.2 to
        // 0.7.
        assertEquals(70, fuse(g));
        assertEquals(0.7, speed(g), 0.02);
        // Discarded so the next only() finds just the newly thrown grenade.
        g.discard();
        run("key underhand 500");
        g = only(GrenadeEntity.class);
        // A 500-tick hold ends at a fuse of 20 and a speed of 0.9, not at a negative fuse.
        assertEquals(20, fuse(g));
        assertEquals(0.9, speed(g), 0.02);
    }

    @Test
    void negativeDurationCountsAsNoHold() {
        run("give m67 3");
        // Sent as a raw packet because a key cannot be held for a negative time; the tick lets the
        // server handle it.
        PacketDistributor.sendToServer(new UnderhandThrowC2SPacket(-50));
        run("tick 1");
        GrenadeEntity g = only(GrenadeEntity.class);
        // A duration of -50 gives the same fuse of 90 and speed of 0.2 as no hold at all.
        assertEquals(90, fuse(g));
        assertEquals(0.2, speed(g), 0.02);
    }

    @Test
    void emptyHandsOtherItemsAndSpectatorsThrowNothing() {
        // Throws are tried with empty hands, with a shovel, then with the grenade held in
        // spectator mode; the single grenade given must stay in hand.
        run("key throw", "give shovel", "key throw", "key underhand 5", "give m67", "mode spectator", "key throw", "key underhand 5");
        assertTrue(all(GrenadeEntity.class).isEmpty());
        assertEquals(1, player.getMainHandItem().getCount());
    }
}
