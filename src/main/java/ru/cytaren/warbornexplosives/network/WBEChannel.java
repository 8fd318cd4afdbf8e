/*
 * Registers both throw payloads on the mod event bus as play-phase, client-to-server messages
 * under version "1", linking each payload type to its codec and handler.
 */
package ru.cytaren.warbornexplosives.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "warbornexplosives", bus = EventBusSubscriber.Bus.MOD)
public class WBEChannel {
	@SubscribeEvent
	public static void register(final RegisterPayloadHandlersEvent event) {
		// Client and server compare this version string when they connect.
		final PayloadRegistrar registrar = event.registrar("warbornexplosives").versioned("1");
		registrar.playToServer(ThrowGrenadeC2SPacket.TYPE, ThrowGrenadeC2SPacket.STREAM_CODEC, ThrowGrenadeC2SPacket::handle);
		registrar.playToServer(UnderhandThrowC2SPacket.TYPE, UnderhandThrowC2SPacket.STREAM_CODEC, UnderhandThrowC2SPacket::handle);
	}
}
