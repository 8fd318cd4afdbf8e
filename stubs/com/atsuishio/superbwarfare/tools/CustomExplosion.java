// Stand-in for SuperbWarfare's CustomExplosion: hurts the entities within its radius, less the farther
// they are, and unless told to keep blocks (or the config forbids it) breaks blocks the way the game's
// explosions do: rays from the centre, each spent by the blast resistance of what it passes.
package com.atsuishio.superbwarfare.tools;

import java.util.HashSet;
import java.util.Set;

import com.atsuishio.superbwarfare.config.server.ExplosionConfig;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class CustomExplosion {
    public static class Builder {
        private final Entity source;
        private Entity attacker;
        private float damage, radius;
        private boolean keepBlock;
        private ParticleTool.ParticleType particleType = ParticleTool.ParticleType.MEDIUM;

        public Builder(Entity source) {
            this.source = source;
        }

        public Builder attacker(Entity attacker) {
            this.attacker = attacker;
            return this;
        }

        public Builder damage(float damage) {
            this.damage = damage;
            return this;
        }

        public Builder radius(float radius) {
            this.radius = radius;
            return this;
        }

        public Builder keepBlock() {
            keepBlock = true;
            return this;
        }

        public Builder withParticleType(ParticleTool.ParticleType type) {
            particleType = type;
            return this;
        }

        public void explode() {
            Level level = source.level();
            Vec3 centre = source.position();
            // Each blast is printed to standard output in this stub, which SuperbWarfare's
            // explosion does not do.
            System.out.printf(java.util.Locale.ROOT, "explosion at %s damage %.1f radius %.1f%n", centre, damage, radius);
            for (Entity e : level.getEntities(source, source.getBoundingBox().inflate(radius))) {
                double distance = e.position().distanceTo(centre);
                if (distance > radius) continue;
                e.invulnerableTime = 0;
                e.hurt(level.damageSources().explosion(source, attacker), (float) (damage * (1 - distance / radius)));
            }
            if (!keepBlock && ExplosionConfig.EXPLOSION_DESTROY.get()) {
                Set<BlockPos> broken = new HashSet<>();
                for (int i = 0; i < 16; i++) for (int j = 0; j < 16; j++) for (int k = 0; k < 16; k++) {
                    if (i != 0 && i != 15 && j != 0 && j != 15 && k != 0 && k != 15) continue;
                    Vec3 step = new Vec3(i / 15.0 * 2 - 1, j / 15.0 * 2 - 1, k / 15.0 * 2 - 1).normalize().scale(0.3);
                    Vec3 at = centre;
                    for (float power = radius * (0.7f + level.random.nextFloat() * 0.6f); power > 0; power -= 0.225f) {
                        BlockPos pos = BlockPos.containing(at.x(), at.y(), at.z());
                        BlockState state = level.getBlockState(pos);
                        if (!state.isAir()) power -= (state.getBlock().explosionResistance + 0.3f) * 0.3f;
                        if (power > 0 && !state.isAir() && state.getBlock().defaultDestroyTime() != -1) broken.add(pos);
                        at = at.add(step);
                    }
                }
                broken.forEach(pos -> level.destroyBlock(pos, true));
            }
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(particleType.particle, centre.x(), centre.y(), centre.z(), particleType.count, 0, 0, 0, 0);
            }
        }
    }
}
