package ru.cytaren.warbornexplosives.entity;

import net.minecraft.world.item.ItemStack;

/**
 * Interface for mines that can be defused
 */
public interface IDefusableMine {
    
    /**
     * Called when the mine is defused
     */
    void defuse();
    
    /**
     * Check if mine can be defused
     * @return true if mine can be defused
     */
    boolean canBeDefused();
    
    /**
     * Get the progress of defusing (used for visual feedback)
     * @return defuse progress
     */
    int getDefuseProgress();
    
    /**
     * Get the item that should be dropped when defused
     * @return ItemStack to drop
     */
    ItemStack getDefusedItem();
    
    /**
     * Check if this mine is buried underground
     * @return true if buried
     */
    default boolean isBuried() {
        return false;
    }
    
    /**
     * Set buried state
     * @param buried true to bury the mine
     */
    default void setBuried(boolean buried) {
    }
}
