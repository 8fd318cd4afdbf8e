// Stand-in for NeoForge's PacketDistributor: a payload sent to the server is encoded into a buffer,
// decoded there and handed to its registered handler, as the integrated server's connection does.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void sendToServer(T payload) {
        PayloadRegistrar.Registration<T> registration = (PayloadRegistrar.Registration<T>) PayloadRegistrar.SERVERBOUND.get(payload.type());
        if (registration == null) throw new IllegalStateException("Unregistered payload " + payload.type().id());
        ByteBuf buffer = Unpooled.buffer();
        ((net.minecraft.network.codec.StreamCodec<ByteBuf, T>) registration.codec()).encode(buffer, payload);
        System.out.println("packet " + payload.type().id() + " (" + buffer.readableBytes() + " bytes)");
        T received = registration.codec().decode(buffer);
        // The handler runs within this call on the caller's thread. NeoForge sends the payload
        // over the connection instead.
        registration.handler().handle(received, new IPayloadContext((ServerPlayer) Minecraft.getInstance().player));
    }
}
