// Stand-in for SuperbWarfare's ParticleTool: the explosion particle sizes.
package com.atsuishio.superbwarfare.tools;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;

public class ParticleTool {
    public enum ParticleType {
        SMALL(ParticleTypes.EXPLOSION, 1), MEDIUM(ParticleTypes.EXPLOSION, 5), HUGE(ParticleTypes.EXPLOSION_EMITTER, 3);

        final SimpleParticleType particle;
        final int count;

        ParticleType(SimpleParticleType particle, int count) {
            this.particle = particle;
            this.count = count;
        }
    }
}
