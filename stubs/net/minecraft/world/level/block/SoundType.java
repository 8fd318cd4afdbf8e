// Stand-in for Minecraft's SoundType: a block's sounds with their volume and pitch.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone", 1.0f, 1.0f);
    public static final SoundType GRAVEL = new SoundType("gravel", 1.0f, 1.0f);
    public static final SoundType GLASS = new SoundType("glass", 1.0f, 1.0f);

    private final SoundEvent hitSound;
    private final float volume, pitch;

    public SoundType(String name, float volume, float pitch) {
        // Only a hit sound here; the game's also has break, step, place and fall sounds.
        this.hitSound = SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace("block." + name + ".hit"));
        this.volume = volume;
        this.pitch = pitch;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public float getVolume() {
        return volume;
    }

    public float getPitch() {
        return pitch;
    }
}
