// Stand-in for NeoForge's Tags: the common block tags.
package net.neoforged.neoforge.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class Tags {
    public static class Blocks {
        public static final TagKey<Block> GLASS_BLOCKS = new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", "glass_blocks"));
        public static final TagKey<Block> GLASS_PANES = new TagKey<>(ResourceLocation.fromNamespaceAndPath("c", "glass_panes"));
    }
}
