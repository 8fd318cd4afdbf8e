// Stand-in for Minecraft's ParticleOptions: what sendParticles shows.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
