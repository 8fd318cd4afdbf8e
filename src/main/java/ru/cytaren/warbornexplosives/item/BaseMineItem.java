package ru.cytaren.warbornexplosives.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Item form of a ground mine. Using it places the mine through spawnMine on the server and uses up
 * one item, none in creative.
 */
public abstract class BaseMineItem extends Item {
    public BaseMineItem(Item.Properties props) {
        super(props);
    }

    /**
     * Called only on the server, once per use. The subclass places the mine.
     */
    protected abstract void spawnMine(Level level, Player player);

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // On the client the stack is left alone; only the server shrinks it.
        if (!level.isClientSide) {
            spawnMine(level, player);
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
        }
        // Success is returned on both sides, so the hand swings on the client too.
        return InteractionResultHolder.success(stack);
    }
}
