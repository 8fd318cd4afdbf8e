package ru.cytaren.warbornexplosives.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.network.ThrowGrenadeC2SPacket;
import ru.cytaren.warbornexplosives.network.UnderhandThrowC2SPacket;

/**
 * Client keys that ask the server for a throw: a press of the first sends ThrowGrenadeC2SPacket;
 * the second is counted in client ticks while held and its release sends that count.
 */
@EventBusSubscriber(modid = WarBornExplosives.MODID, bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ThrowKeys {
    /**
     * Default keys are G for THROW and H for UNDERHAND.
     */
    public static final KeyMapping THROW = new KeyMapping("key.warbornexplosives.throw", InputConstants.KEY_G, "key.categories.warbornexplosives");
    public static final KeyMapping UNDERHAND = new KeyMapping("key.warbornexplosives.underhand", InputConstants.KEY_H, "key.categories.warbornexplosives");
    /**
     * Consecutive client ticks UNDERHAND has been held; 0 while it is up.
     */
    private static int underhandTicks = 0;

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        // Drains every queued press, one packet each, so two presses in one tick send two packets.
        while (THROW.consumeClick()) {
            PacketDistributor.sendToServer(new ThrowGrenadeC2SPacket());
        }
        // Sends nothing while held. On the first tick up it sends the count, e.g. 10 after ten
        // ticks, then resets.
        if (UNDERHAND.isDown()) {
            underhandTicks++;
        } else if (underhandTicks > 0) {
            PacketDistributor.sendToServer(new UnderhandThrowC2SPacket(underhandTicks));
            underhandTicks = 0;
        }
    }
}
