// Stand-in for Minecraft's BuiltInRegistries: the game's registries, in the order they fill.
package net.minecraft.core.registries;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /**
     * An unknown id gives null in this stub, unlike Minecraft's block, item and entity type
     * registries, which return their default entry.
     */
    public static final Registry<Block> BLOCK = new Registry<>(Registries.key("block"));
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registries.key("sound_event"));
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>(Registries.key("particle_type"));
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registries.key("entity_type"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.key("item"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
    public static final List<Registry<?>> REGISTRIES = List.of(BLOCK, SOUND_EVENT, PARTICLE_TYPE, ENTITY_TYPE, ITEM, CREATIVE_MODE_TAB);
}
