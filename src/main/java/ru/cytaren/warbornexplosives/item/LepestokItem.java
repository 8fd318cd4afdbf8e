/*
 * Throws a mine entity from the player: spawnMine creates it half a block above the player's feet,
 * owned by the player, with forward velocity.
 */
package ru.cytaren.warbornexplosives.item;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

import ru.cytaren.warbornexplosives.entity.LepestokEntity;

public class LepestokItem extends BaseMineItem {
    public LepestokItem(Item.Properties props) { super(props); }
    @Override
    protected void spawnMine(Level level, Player player) {
        LepestokEntity mine = new LepestokEntity(level, player.getX(), player.getY() + 0.5, player.getZ(), player);
        // Half the unit look vector, so the mine leaves at 0.5 blocks per tick in the facing
        // direction.
        mine.setDeltaMovement(player.getLookAngle().scale(0.5));
        level.addFreshEntity(mine);
    }
}
