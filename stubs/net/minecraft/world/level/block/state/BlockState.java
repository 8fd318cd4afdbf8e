// Stand-in for Minecraft's BlockState: a block placed in the world.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        // Only Blocks.AIR counts; in the game cave air and void air are air too.
        return block == Blocks.AIR;
    }

    public boolean is(TagKey<Block> tag) {
        return block.tags.contains(tag);
    }

    public SoundType getSoundType() {
        return block.soundType;
    }

    public float getFriction(Level level, BlockPos pos, Entity entity) {
        return block.getFriction();
    }
}
