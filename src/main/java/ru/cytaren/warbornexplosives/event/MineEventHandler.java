/*
 * Handles a player right-clicking a defusable mine entity with a shovel, toggling its buried state
 * on the server. Burying needs the mine to report that it can be defused, while digging it up does
 * not. Either toggle shows an action-bar message, costs one point of shovel durability and cancels
 * the interaction so no other handler acts on the click.
 */
package ru.cytaren.warbornexplosives.event;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

import ru.cytaren.warbornexplosives.entity.IDefusableMine;

@EventBusSubscriber(modid = "warbornexplosives", bus = EventBusSubscriber.Bus.GAME)
public class MineEventHandler {

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        Entity entity = event.getTarget();
        InteractionHand hand = event.getHand();
        ItemStack heldItem = player.getItemInHand(hand);

        // Each guard returns without cancelling, so clicks with other items, on other entities, or
        // on the client pass through unchanged.
        if (!(entity instanceof IDefusableMine mine)) return;
        
        // Проверяем лопату
        if (!(heldItem.getItem() instanceof ShovelItem)) return;
        
        // Вызываем только на сервере
        if (player.level().isClientSide || !(player instanceof ServerPlayer serverPlayer)) return;

        // An unburied mine that cannot be defused falls through both branches and leaves the event
        // uncancelled.
        if (!mine.isBuried() && mine.canBeDefused()) {
            // Закапываем мину
            mine.setBuried(true);
            player.displayClientMessage(Component.literal("Мина закопана!").withStyle(ChatFormatting.GREEN), true);
            // Изнашиваем лопату
            heldItem.hurtAndBreak(1, (ServerLevel) player.level(), serverPlayer, item -> {});
            event.setCanceled(true);
        } else if (mine.isBuried()) {
            // Откапываем мину
            mine.setBuried(false);
            player.displayClientMessage(Component.literal("Мина откопана!").withStyle(ChatFormatting.YELLOW), true);
            // Изнашиваем лопату
            heldItem.hurtAndBreak(1, (ServerLevel) player.level(), serverPlayer, item -> {});
            event.setCanceled(true);
        }
    }
}
