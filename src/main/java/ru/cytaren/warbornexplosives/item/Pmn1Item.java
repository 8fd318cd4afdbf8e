/*
 * Throws a mine entity from the player, creating it half a block above the player's feet with the
 * player recorded as owner.
 */
package ru.cytaren.warbornexplosives.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import ru.cytaren.warbornexplosives.entity.Pmn1Entity;

public class Pmn1Item extends BaseMineItem {
    public Pmn1Item(Item.Properties props) { super(props); }
    @Override
    protected void spawnMine(Level level, Player player) {
        Pmn1Entity mine = new Pmn1Entity(level, player.getX(), player.getY() + 0.5, player.getZ(), player);
        // The look vector has unit length, so this tosses the mine forward at 0.5 blocks per tick.
        mine.setDeltaMovement(player.getLookAngle().scale(0.5));
        level.addFreshEntity(mine);
    }
}
