// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer: draws items whose model is builtin/entity
// (the game's own such items are not here, so the base draws nothing).
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class BlockEntityWithoutLevelRenderer {
    public void renderByItem(ItemStack stack) {
    }
}
