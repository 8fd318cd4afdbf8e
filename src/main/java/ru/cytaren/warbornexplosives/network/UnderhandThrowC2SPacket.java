/*
 * Handles a client request that reports how long the throw was held and turns it into an underhand
 * grenade throw from the main hand. The held ticks are clamped, then shorten the item's fuse and
 * raise the throw power, so longer holds go farther but explode sooner. The checks, the rest of
 * the configuration and the item cost match the plain throw.
 */
package ru.cytaren.warbornexplosives.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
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

public record UnderhandThrowC2SPacket(int durationTicks) implements CustomPacketPayload {
	public static final Type<UnderhandThrowC2SPacket> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("warbornexplosives", "underhand_throw"));
	/**
	 * The payload's only field, the held duration, travels as a var-int.
	 */
	public static final StreamCodec<ByteBuf, UnderhandThrowC2SPacket> STREAM_CODEC = StreamCodec.composite(
		ByteBufCodecs.VAR_INT,
		UnderhandThrowC2SPacket::durationTicks,
		UnderhandThrowC2SPacket::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(final UnderhandThrowC2SPacket msg, final IPayloadContext ctx) {
		ctx.enqueueWork(() -> {
			final Player sender = ctx.player();
			if (!(sender instanceof ServerPlayer player)) return;
			if (player.isSpectator()) return;
			ItemStack stack = player.getMainHandItem();
			if (stack.isEmpty()) return;
			if (!(stack.getItem() instanceof GrenadeItem item)) return;
			GrenadeEntity grenade = new GrenadeEntity(WarBornExplosives.GRENADE_ENTITY.get(), player, player.level());
			grenade.setItem(stack.copyWithCount(1));
			// Map holding-duration to fuse adjustment: longer holds throw farther but leave less fuse
			int heldTicks = Math.max(0, Math.min(msg.durationTicks, 120)); // cap at 6s of holding
			// With a fuse of 80, 50 held ticks leave 30, while 70 held ticks would leave 10, which
			// is raised to the floor of 20.
			int fuseLeft = Math.max(20, item.getFuseTime() - heldTicks); // reduce fuse as you hold
			grenade.setConfiguration(
					fuseLeft,
					item.isImpact(),
					item.getShrapnelCount(),
					item.getShrapnelDamage(),
					item.getShrapnelRange(),
					item.getBlastLethalRadius(),
					item.getBlastMaxRadius(),
					item.getShrapnelSpeedCap()
			);
			// Underhand throw style: higher inaccuracy
			float power = Math.min(0.2F + (heldTicks / 40.0F), 0.9F);
			float pitch = -10.0F;
			float inaccuracy = 0.15F;
			grenade.shootFromRotation(player, pitch, player.getYRot(), 0.0F, power, inaccuracy);
			player.level().addFreshEntity(grenade);
			if (!player.getAbilities().instabuild) {
				stack.shrink(1);
			}
		});
	}
}
