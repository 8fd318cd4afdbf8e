// Stand-in for Minecraft's Block: a kind of block with its destroy time, blast resistance, sound, friction and tags.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    public final float destroyTime, explosionResistance;
    public final SoundType soundType;
    public final Set<TagKey<Block>> tags;
    private final BlockState defaultState = new BlockState(this);

    public Block(float destroyTime, float explosionResistance, SoundType soundType, Set<TagKey<Block>> tags) {
        this.destroyTime = destroyTime;
        this.explosionResistance = explosionResistance;
        this.soundType = soundType;
        this.tags = tags;
    }

    /**
     * Index of the block in the registry here, not the game's block-state id.
     */
    public static int getId(BlockState state) {
        return java.util.List.copyOf(BuiltInRegistries.BLOCK.entries().values()).indexOf(state.getBlock());
    }

    public float defaultDestroyTime() {
        return destroyTime;
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    /**
     * 0.6 for every block, unlike ice in the game.
     */
    public float getFriction() {
        return 0.6f;
    }

    @Override
    public String toString() {
        return String.valueOf(BuiltInRegistries.BLOCK.getKey(this));
    }
}
