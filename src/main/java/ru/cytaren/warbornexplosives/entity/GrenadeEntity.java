/*
 * Runs a thrown grenade that counts down a synced fuse on each server tick and detonates when the
 * fuse runs out, or on its first hit if impact mode is on. While in flight it bounces off blocks
 * and entities and slows down on the ground. On detonation it applies line-of-sight blast damage
 * that falls off with distance, plays layered sounds and particles, launches shrapnel entities in
 * all directions and then removes itself. The fuse and impact flag live in synced entity data. The
 * other blast and shrapnel settings are plain fields that setConfiguration fills in, and all of
 * them are saved with the entity.
 */
package ru.cytaren.warbornexplosives.entity;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import ru.cytaren.warbornexplosives.WarBornExplosives;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GrenadeEntity extends ThrowableItemProjectile implements GeoEntity {
    
    /**
     * Remaining fuse in ticks, kept in synced data so client copies follow the server; it defaults
     * to 60 and is counted down once per server tick.
     */
    private static final EntityDataAccessor<Integer> FUSE = 
        SynchedEntityData.defineId(GrenadeEntity.class, EntityDataSerializers.INT);
    
    /**
     * When true, any hit handled by onHit detonates the grenade at once instead of waiting for the
     * fuse.
     */
    private static final EntityDataAccessor<Boolean> IS_IMPACT = 
        SynchedEntityData.defineId(GrenadeEntity.class, EntityDataSerializers.BOOLEAN);
    
    /**
     * GeckoLib animation state for this entity, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * These fields keep their defaults until setConfiguration or loaded save data replaces them,
     * and are used by explode and spawnShrapnel.
     */
    private int shrapnelCount = 50;
    private float shrapnelDamage = 10.0f;
    /**
     * Passed unchanged to each shrapnel piece through setMaxRange.
     */
    private double shrapnelRange = 20.0;
    /**
     * Shrapnel launch speed; spawnShrapnel raises anything below 0.4 to 0.4.
     */
    private float shrapnelSpeedCap = 2.8f;
    /**
     * Game time of the last bounce sound, used to space bounce sounds at least 3 ticks apart; it
     * is not saved, so it restarts at 0 after loading.
     */
    private long lastBounceSoundGameTime = 0L;
    /**
     * Entities inside this distance take full blast damage; it also sets base damage once it
     * passes 2.0, since base is max(120, radius × 60).
     */
    private float blastLethalRadius = 3.5f;
    /**
     * Outer edge of blast damage and the amount the search box is inflated by; damage falls to
     * zero here.
     */
    private float blastMaxRadius = 15f;
    /**
     * Saved with the entity so a reloaded grenade does not play its throw pop a second time.
     */
    private boolean popSoundPlayed = false;
    
    public GrenadeEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }
    
    public GrenadeEntity(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
    }
    
    public GrenadeEntity(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
        // Gives a freshly thrown grenade a random yaw between 0 and 360 degrees.
        this.setYRot(level.random.nextFloat() * 360.0F);
    }
    
    @Override
    protected Item getDefaultItem() {
        return WarBornExplosives.RGD_5.get();
    }
    
    /**
     * Writes fuse and impact mode to synced data and the rest to plain fields; call it before the
     * next server tick, because the fuse starts counting down on that tick.
     */
    public void setConfiguration(int fuse, boolean isImpact, int shrapnelCount, float shrapnelDamage, double shrapnelRange,
                                 float blastLethalRadius, float blastMaxRadius, float shrapnelSpeedCap) {
        this.entityData.set(FUSE, fuse);
        this.entityData.set(IS_IMPACT, isImpact);
        this.shrapnelCount = shrapnelCount;
        this.shrapnelDamage = shrapnelDamage;
        this.shrapnelRange = shrapnelRange;
        this.blastLethalRadius = blastLethalRadius;
        this.blastMaxRadius = blastMaxRadius;
        this.shrapnelSpeedCap = shrapnelSpeedCap;
    }
    
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Default fuse of 60 ticks; because tick compares the value before decrementing it,
        // detonation falls on the 61st server tick, about three seconds at 20 ticks per second.
        builder.define(FUSE, 60);
        builder.define(IS_IMPACT, false);
    }
    
    @Override
    public void tick() {
        // Movement and collision, including calls to onHit, run inside super.tick before the
        // damping and fuse logic below.
        super.tick();
        
        // Ground damping: preserve vertical motion, damp horizontal when on ground
        if (this.onGround()) {
            // Each grounded tick scales horizontal speed by 0.82; for example 0.5 becomes 0.41,
            // then about 0.336.
            Vec3 movement = this.getDeltaMovement();
            this.setDeltaMovement(movement.multiply(0.82, 1.0, 0.82));
            // The check uses the speed before damping; below about 0.032 blocks per tick,
            // horizontal motion is zeroed so the grenade comes to rest instead of creeping.
            if (movement.horizontalDistanceSqr() < 0.001) {
                this.setDeltaMovement(0.0, movement.y, 0.0);
            }
        }
        
        if (!this.level().isClientSide) {
            // Pop sound once, ~0.25s after spawn
            if (!popSoundPlayed && this.tickCount >= 5) {
                this.level().playSound(null, this.getX(), this.getY(), this.getZ(),
                        WarBornExplosives.THROW_POP.get(), SoundSource.NEUTRAL, 1.8f, 1.0f);
                popSoundPlayed = true;
            }
            
            // The value read before decrementing is compared, so a fuse of 0 detonates on this
            // tick and a negative value detonates at once.
            int fuse = this.entityData.get(FUSE);
            this.entityData.set(FUSE, fuse - 1);
            if (fuse <= 0) {
                explode();
            }
        }
    }
    
    @Override
    protected void onHit(HitResult result) {
        // Dispatches to the entity or block handler by hit type; a MISS result reaches neither
        // handler.
        HitResult.Type hitType = result.getType();
        
        if (hitType == HitResult.Type.ENTITY) {
            this.onHitEntity((EntityHitResult) result);
        } else if (hitType == HitResult.Type.BLOCK) {
            this.onHitBlock((BlockHitResult) result);
        }
        
        // If impact mode enabled, explode immediately on contact
        if (!this.level().isClientSide && this.entityData.get(IS_IMPACT)) {
            // In impact mode this runs even when onHitEntity returned early for the owner or
            // vehicle, so touching the thrower still detonates the grenade.
            explode();
        }
    }
    
    @Override
    protected void onHitBlock(BlockHitResult result) {
        // A squared speed above 0.01 means faster than 0.1 blocks per tick; slower hits stop the
        // grenade dead instead of bouncing it.
        double speedSqr = this.getDeltaMovement().lengthSqr();
        
        if (speedSqr > 0.01) {
            // Slight separation from the hit face
            Vec3 normal = Vec3.atLowerCornerOf(result.getDirection().getNormal());
            // Moves the grenade 0.05 blocks out along the struck face's normal before bouncing, so
            // it is not left touching that face.
            this.setPos(this.position().add(normal.scale(0.05)));
            bounce(result.getDirection());
        } else {
            this.setDeltaMovement(Vec3.ZERO);
        }
        
        // Bounce sound
        if (this.level() instanceof ServerLevel serverLevel) {
            // The sound is played only on the server and uses the struck block's own hit sound,
            // volume and pitch.
            BlockPos pos = result.getBlockPos();
            BlockState state = serverLevel.getBlockState(pos);
            SoundType type = state.getSoundType();
            SoundEvent sound = type.getHitSound();
            
            // Speed is read after the bounce, so it is the outgoing speed, between 0.3 and 0.5 of
            // the incoming speed, or zero if the grenade was stopped.
            float speed = (float) this.getDeltaMovement().length();
            long now = serverLevel.getGameTime();
            
            // A sound needs an outgoing speed above 0.08 and at least 3 game ticks since the
            // previous one, so rapid small bounces stay quiet.
            if (speed > 0.08f && (now - lastBounceSoundGameTime) >= 3) {
                // Example: an outgoing speed of 0.3 gives 0.2 + 0.51 = 0.71, which is then scaled
                // by the block's volume; speeds from about 0.47 upward reach the 1.0 cap.
                float vol = Mth.clamp(0.20f + speed * 1.7f, 0.20f, 1.0f) * type.getVolume();
                // The random pitch already lies in 0.9–1.1, so the 0.8–1.3 clamp never changes it
                // before it is multiplied by the block's pitch.
                float pitch = Mth.clamp(0.9f + serverLevel.random.nextFloat() * 0.2f, 0.8f, 1.3f) * type.getPitch();
                serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(), sound, SoundSource.BLOCKS, vol, pitch);
                lastBounceSoundGameTime = now;
            }
        }
    }
    
    @Override
    protected void onHitEntity(EntityHitResult result) {
        Entity entity = result.getEntity();
        // Hits on the owner or on the entity this grenade rides leave the velocity unchanged.
        if (entity == this.getOwner() || entity == this.getVehicle()) {
            return;
        }
        // Bounce back and damp horizontal speed
        Direction direction = Direction.getNearest(
            this.getDeltaMovement().x(),
            this.getDeltaMovement().y(),
            this.getDeltaMovement().z()
        ).getOpposite();
        
        // bounce uses only the axis of the direction, so getOpposite does not change the result.
        // Example: a velocity of (0.8, -0.1, 0.2) has X as its nearest axis and becomes (-0.24,
        // -0.05, 0.1) here.
        bounce(direction);
        // Horizontal speed is then cut to a quarter, turning the example above into (-0.06, -0.05,
        // 0.025).
        this.setDeltaMovement(this.getDeltaMovement().multiply(0.25, 1.0, 0.25));
    }
    
    /**
     * Reverses the velocity along the hit axis, keeping 30% of it, and halves the other two
     * components; for example, (0.4, -0.6, 0) landing on a floor (Y axis) becomes (0.2, 0.18, 0).
     */
    private void bounce(Direction direction) {
        Vec3 movement = this.getDeltaMovement();
        
        switch (direction.getAxis()) {
            case X:
                this.setDeltaMovement(movement.x * -0.3, movement.y * 0.5, movement.z * 0.5);
                break;
            case Y:
                this.setDeltaMovement(movement.x * 0.5, movement.y * -0.3, movement.z * 0.5);
                break;
            case Z:
                this.setDeltaMovement(movement.x * 0.5, movement.y * 0.5, movement.z * -0.3);
                break;
        }
    }
    
    private void explode() {
        Level level = this.level();
        // Damage, effects and shrapnel are produced only on the server.
        if (!level.isClientSide) {
            Vec3 pos = this.position();
            
            if (level instanceof ServerLevel serverLevel) {
                // 1) Line-of-sight area damage
                Entity attacker = this.getOwner() != null ? this.getOwner() : this;
                // Base damage is 120 unless the lethal radius exceeds 2.0; the default of 3.5
                // gives 210.
                float baseDamage = Math.max(120.0f, this.blastLethalRadius * 60.0f);
                
                // The box search narrows the candidates, and the exact distance test below trims
                // the box corners down to a sphere.
                AABB explosionArea = this.getBoundingBox().inflate(this.blastMaxRadius);
                List<Entity> entities = level.getEntities(this, explosionArea);
                // Distances and sight rays are measured from half a block above the grenade's
                // position.
                Vec3 explosionOrigin = pos.add(0, 0.5, 0);
                
                for (Entity entity : entities) {
                    // Entities whose class or superclass name marks them as superbwarfare vehicles
                    // take no blast damage here.
                    if (isSuperbWarfareVehicle(entity)) continue;
                    Vec3 center = entity.getBoundingBox().getCenter();
                    double dist = center.distanceTo(explosionOrigin);
                    if (dist > this.blastMaxRadius) continue;
                    
                    boolean visible = false;
                    Vec3[] targetPoints;
                    // A living target gets three sample points (just above the feet, the box
                    // center and the eyes), so it is shielded only when all three rays are
                    // blocked.
                    if (entity instanceof LivingEntity living) {
                        targetPoints = new Vec3[] {
                            living.position().add(0, 0.1, 0),
                            center,
                            living.position().add(0, living.getEyeHeight(), 0)
                        };
                    } else {
                        targetPoints = new Vec3[] { center };
                    }
                    
                    for (Vec3 target : targetPoints) {
                        // Rays stop at block collision shapes and ignore fluids, so a ray counts
                        // as clear only when it misses every block.
                        ClipContext clipContext = new ClipContext(explosionOrigin, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
                        HitResult clip = level.clip(clipContext);
                        if (clip.getType() == HitResult.Type.MISS) {
                            visible = true;
                            break;
                        }
                    }
                    if (!visible) continue;
                    
                    float dmg;
                    if (dist <= this.blastLethalRadius) {
                        dmg = baseDamage;
                    } else {
                        // Linear falloff from full damage at blastLethalRadius to zero at blastMaxRadius.
                        // Example: 3.5/15 at a distance of 9.25 gives t = 0.5, so 105 of 210.
                        float t = (float)((dist - this.blastLethalRadius) / (this.blastMaxRadius - this.blastLethalRadius));
                        dmg = baseDamage * (1.0f - t);
                    }
                    // At exactly blastMaxRadius, t is 1 and damage is 0, and this check skips it.
                    if (dmg > 0.0f) {
                        // Clearing invulnerableTime lets the blast land even when the target was
                        // hurt moments earlier and would otherwise be in its hurt cooldown.
                        entity.invulnerableTime = 0;
                        entity.hurt(level.damageSources().explosion(this, attacker), dmg);
                    }
                }
                
                // Layered sounds and particles
                playLayeredSounds(serverLevel, pos);
                
                // Close visuals
                Random rnd = new Random();
                // Scatters 18 cosy-smoke bursts of two particles each within ±1.2 blocks of the
                // grenade horizontally.
                for (int i = 0; i < 18; i++) {
                    double rx = (rnd.nextDouble() - 0.5) * 2.4;
                    double rz = (rnd.nextDouble() - 0.5) * 2.4;
                    broadcastParticle(serverLevel, ParticleTypes.CAMPFIRE_COSY_SMOKE,
                            pos.x + rx, pos.y + 0.2, pos.z + rz, 2, 0.12, 0.05, 0.12, 0.01);
                }
                // Scatters 90 ash bursts over ±1.8 blocks; about 35% of them also get a large
                // smoke puff at 70% of the same offset, which keeps the smoke closer to the
                // center.
                for (int i = 0; i < 90; i++) {
                    double rx = (rnd.nextDouble() - 0.5) * 3.6;
                    double rz = (rnd.nextDouble() - 0.5) * 3.6;
                    double up = rnd.nextDouble() * 0.35;
                    double sx = 0.10 + rnd.nextDouble() * 0.15;
                    double sz = 0.10 + rnd.nextDouble() * 0.15;
                    broadcastParticle(serverLevel, ParticleTypes.ASH, 
                            pos.x + rx, pos.y + 0.1, pos.z + rz, 2, sx, up * 0.12, sz, 0.01);
                    if (rnd.nextDouble() < 0.35) {
                        broadcastParticle(serverLevel, ParticleTypes.LARGE_SMOKE,
                                pos.x + rx * 0.7, pos.y + 0.15, pos.z + rz * 0.7, 1, 0.18, 0.06, 0.18, 0.01);
                    }
                }
            }
            
            // 2) Then shrapnel barrage
            spawnShrapnel();
        }
        // Removing the grenade ends its ticking, so the fuse cannot fire again.
        this.discard();
    }
    
    private void playLayeredSounds(ServerLevel serverLevel, Vec3 pos) {
        // Plays two layered explosion sounds at volumes 4 and 10, each with its own random pitch
        // in 0.9–1.1; a volume above 1 makes the sound audible farther away.
        serverLevel.playSound(null, pos.x, pos.y, pos.z, WarBornExplosives.EXPLOSION_MEDIUM.get(),
                SoundSource.BLOCKS, 4.0f, 1.0f + (serverLevel.random.nextFloat() - 0.5f) * 0.2f);
        serverLevel.playSound(null, pos.x, pos.y, pos.z, WarBornExplosives.EXPLOSION_FAR.get(),
                SoundSource.BLOCKS, 10.0f, 1.0f + (serverLevel.random.nextFloat() - 0.5f) * 0.2f);
    }
    
    private void spawnShrapnel() {
        Level level = this.level();
        Vec3 origin = this.position();
        
        // Random direction for shrapnel spawn
        Random random = new Random();
        
        // DEBUG: mark the explosion point
        if (level instanceof ServerLevel serverLevel && WarBornExplosives.debugMode) {
            // In debug mode, a single explosion particle marks the detonation point.
            serverLevel.sendParticles(
                ParticleTypes.EXPLOSION,
                origin.x, origin.y, origin.z, 1, 0, 0, 0, 0
            );
        }
        
        // All shrapnel shoot in random directions (360° sphere)
        for (int i = 0; i < shrapnelCount; i++) {
            // Uniform random spherical distribution
            double u = random.nextDouble();
            // Picks a uniform direction on the sphere: theta is uniform in [0, 2π) and cos(phi) =
            // 2v − 1 is uniform in [−1, 1], so points do not cluster at the poles. Example: v =
            // 0.5 gives phi = π/2, so dz = 0 and the piece flies in the x–y plane.
            double v = random.nextDouble();
            double theta = 2 * Math.PI * u;
            double phi = Math.acos(2 * v - 1);
            
            double dx = Math.sin(phi) * Math.cos(theta);
            double dy = Math.sin(phi) * Math.sin(theta);
            double dz = Math.cos(phi);
            
            // Each piece spawns half a block above the grenade, matching the blast origin, while
            // setStartPos below receives the grenade's own position.
            ShrapnelEntity shrapnel = new ShrapnelEntity(WarBornExplosives.SHRAPNEL_ENTITY.get(),
                    this.getX(), this.getY() + 0.5, this.getZ(), level);
            
            Entity owner = this.getOwner();
            // The owner is copied only when it is a LivingEntity; otherwise the shrapnel has no
            // owner.
            if (owner instanceof LivingEntity livingOwner) {
                shrapnel.setOwner(livingOwner);
            }
            
            shrapnel.setDamage(shrapnelDamage);
            shrapnel.setMaxRange(shrapnelRange);
            shrapnel.setStartPos(origin);
            
            // Set shrapnel velocity based on configured cap, with a floor of 0.4
            float base = Math.max(0.4f, this.shrapnelSpeedCap);
            // shoot adds random spread scaled by the 5.0 inaccuracy, so the final directions
            // scatter around the sampled ones.
            shrapnel.shoot(dx, dy, dz, base, 5.0f);
            
            level.addFreshEntity(shrapnel);
            
            // DEBUG: Particle trail
            if (level instanceof ServerLevel serverLevel && WarBornExplosives.debugMode) {
                // With a count of 0, sendParticles treats dx, dy, dz as a direction and 0.5 as a
                // speed, drawing one crit along each piece's launch direction.
                serverLevel.sendParticles(
                    ParticleTypes.CRIT,
                    origin.x, origin.y + 0.5, origin.z, 0,
                    dx, dy, dz, 0.5
                );
            }
        }
    }
    
    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // These keys must match the ones read back in readAdditionalSaveData.
        tag.putInt("Fuse", this.entityData.get(FUSE));
        tag.putBoolean("IsImpact", this.entityData.get(IS_IMPACT));
        tag.putInt("ShrapnelCount", shrapnelCount);
        tag.putFloat("ShrapnelDamage", shrapnelDamage);
        tag.putDouble("ShrapnelRange", shrapnelRange);
        tag.putFloat("ShrapnelSpeedCap", shrapnelSpeedCap);
        tag.putFloat("BlastLethal", blastLethalRadius);
        tag.putFloat("BlastMax", blastMaxRadius);
        tag.putBoolean("PopSoundPlayed", popSoundPlayed);
    }
    
    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // Each key is applied only when present, so a save that lacks a key keeps the default from
        // the field or from defineSynchedData.
        if (tag.contains("Fuse")) {
            this.entityData.set(FUSE, tag.getInt("Fuse"));
        }
        if (tag.contains("IsImpact")) {
            this.entityData.set(IS_IMPACT, tag.getBoolean("IsImpact"));
        }
        if (tag.contains("ShrapnelCount")) {
            shrapnelCount = tag.getInt("ShrapnelCount");
        }
        if (tag.contains("ShrapnelDamage")) {
            shrapnelDamage = tag.getFloat("ShrapnelDamage");
        }
        if (tag.contains("ShrapnelRange")) {
            shrapnelRange = tag.getDouble("ShrapnelRange");
        }
        if (tag.contains("ShrapnelSpeedCap")) {
            shrapnelSpeedCap = tag.getFloat("ShrapnelSpeedCap");
        }
        if (tag.contains("BlastLethal")) {
            blastLethalRadius = tag.getFloat("BlastLethal");
        }
        if (tag.contains("BlastMax")) {
            blastMaxRadius = tag.getFloat("BlastMax");
        }
        if (tag.contains("PopSoundPlayed")) {
            popSoundPlayed = tag.getBoolean("PopSoundPlayed");
        }
    }
    
    /**
     * Sends the particle to every player in the level with the force flag set, so it is shown even
     * beyond the usual particle view distance.
     */
    private void broadcastParticle(ServerLevel level, ParticleOptions particle, double x, double y, double z, int count, double xOffset, double yOffset, double zOffset, double speed) {
        for (ServerPlayer player : level.players()) {
            level.sendParticles(player, particle, true, x, y, z, count, xOffset, yOffset, zOffset, speed);
        }
    }
    
    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // Standard spawn packet that creates the grenade on clients.
        return new ClientboundAddEntityPacket(this, serverEntity);
    }
    
    /**
     * No animation controllers are registered, so GeckoLib has nothing to animate.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    /**
     * Walks the runtime class and each superclass up to Object, matching when a fully qualified
     * name contains both "superbwarfare" and "vehicle"; a null entity or any exception yields
     * false.
     */
    private boolean isSuperbWarfareVehicle(Entity entity) {
        if (entity == null) return false;
        try {
            Class<?> entityClass = entity.getClass();
            while (entityClass != null && entityClass != Object.class) {
                String className = entityClass.getName();
                if (className.contains("superbwarfare") && className.contains("vehicle")) {
                    return true;
                }
                entityClass = entityClass.getSuperclass();
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
