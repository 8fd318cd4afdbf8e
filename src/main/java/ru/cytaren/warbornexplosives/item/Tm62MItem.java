/*
 * Throws a mine entity from the player, spawning it half a block above the player's feet with the
 * player as its owner.
 */
package ru.cytaren.warbornexplosives.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import ru.cytaren.warbornexplosives.entity.Tm62MEntity;

public class Tm62MItem extends BaseMineItem {
    public Tm62MItem(Item.Properties props) { super(props); }
    @Override
    protected void spawnMine(Level level, Player player) {
        Tm62MEntity mine = new Tm62MEntity(level, player.getX(), player.getY() + 0.5, player.getZ(), player);
        // Unit look vector scaled by 0.5, giving an initial forward toss of half a block per tick.
        mine.setDeltaMovement(player.getLookAngle().scale(0.5));
        level.addFreshEntity(mine);
    }
}
