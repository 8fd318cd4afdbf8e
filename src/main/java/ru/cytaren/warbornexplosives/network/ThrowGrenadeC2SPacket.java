/*
 * Handles a client request carrying no data by throwing the grenade held in the sender's main
 * hand. On the server thread it checks the sender, builds a grenade entity from the item's own
 * fuse, impact and shrapnel settings, launches it along the player's yaw, and removes one item
 * outside creative mode.
 */
package ru.cytaren.warbornexplosives.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import ru.cytaren.warbornexplosives.WarBornExplosives;
import ru.cytaren.warbornexplosives.entity.GrenadeEntity;
import ru.cytaren.warbornexplosives.item.GrenadeItem;

public record ThrowGrenadeC2SPacket() implements CustomPacketPayload {
	public static final Type<ThrowGrenadeC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("warbornexplosives", "throw_grenade"));
	/**
	 * The payload has no fields, so the codec writes no bytes and decodes every packet to this one
	 * shared instance.
	 */
	public static final StreamCodec<ByteBuf, ThrowGrenadeC2SPacket> STREAM_CODEC = StreamCodec.unit(new ThrowGrenadeC2SPacket());

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(final ThrowGrenadeC2SPacket msg, final IPayloadContext ctx) {
		// Payload handlers are not called on the main thread, so entity and inventory work is
		// queued onto the server thread here.
		ctx.enqueueWork(() -> {
			final Player sender = ctx.player();
			if (!(sender instanceof ServerPlayer player)) return;
			// Disallow throwing in spectator
			if (player.isSpectator()) return;
			ItemStack stack = player.getMainHandItem();
			if (stack.isEmpty()) return;
			if (!(stack.getItem() instanceof GrenadeItem item)) return;
			GrenadeEntity grenade = new GrenadeEntity(WarBornExplosives.GRENADE_ENTITY.get(), player, player.level());
			// The entity gets a one-item copy, taken before the held stack is shrunk below, so
			// later changes to the stack do not alter it.
			grenade.setItem(stack.copyWithCount(1));
			grenade.setConfiguration(
					item.getFuseTime(),
					item.isImpact(),
					item.getShrapnelCount(),
					item.getShrapnelDamage(),
					item.getShrapnelRange(),
					item.getBlastLethalRadius(),
					item.getBlastMaxRadius(),
					item.getShrapnelSpeedCap()
			);
			// Throw forward at a fixed pitch and speed
			float speed = 0.6F;
			float pitch = -10.0F;
			float inaccuracy = 0.1F;
			// Only the yaw follows the player's view, and a negative pitch aims slightly upward.
			grenade.shootFromRotation(player, pitch, player.getYRot(), 0.0F, speed, inaccuracy);
			player.level().addFreshEntity(grenade);
			// Only consume item if not in creative & not spectator (spectator already blocked)
			if (!player.getAbilities().instabuild) {
				stack.shrink(1);
			}
		});
	}
}
