// Stand-in for Minecraft's Blocks: the few blocks of the flat world.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.Tags;

/**
 * Tags are fixed per block here; in the game they come from data pack tag files.
 */
public class Blocks {
    public static final Block AIR = register("air", new Block(0, 0, SoundType.STONE, Set.of()));
    public static final Block STONE = register("stone", new Block(1.5f, 6, SoundType.STONE, Set.of()));
    public static final Block DIRT = register("dirt", new Block(0.5f, 0.5f, SoundType.GRAVEL, Set.of()));
    public static final Block GLASS = register("glass", new Block(0.3f, 0.3f, SoundType.GLASS, Set.of(Tags.Blocks.GLASS_BLOCKS)));
    public static final Block GLASS_PANE = register("glass_pane", new Block(0.3f, 0.3f, SoundType.GLASS, Set.of(Tags.Blocks.GLASS_PANES)));
    public static final Block BEDROCK = register("bedrock", new Block(-1, 3600000, SoundType.STONE, Set.of()));

    private static Block register(String name, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(name), block);
    }
}
