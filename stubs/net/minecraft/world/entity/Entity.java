// Stand-in for Minecraft's Entity: position, motion, box, block collisions, synced data and saving.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId = 1;
    private final EntityType<?> type;
    private final Level level;
    private final int id = nextId++;
    private UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float xRot, yRot;
    private boolean onGround, removed;
    private EntityDimensions dimensions;
    private AABB bb;
    public int tickCount;
    public int invulnerableTime;
    protected final SynchedEntityData entityData;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.bb = dimensions.makeBoundingBox(position);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
        // Only the subclass's values are defined in this stub, while Minecraft first defines its
        // base entries, such as shared flags and air supply.
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract void readAdditionalSaveData(CompoundTag tag);

    protected abstract void addAdditionalSaveData(CompoundTag tag);

    public void tick() {
    }

    public Level level() {
        return level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public Vec3 position() {
        return position;
    }

    public double getX() {
        return position.x();
    }

    public double getY() {
        return position.y();
    }

    public double getZ() {
        return position.z();
    }

    public double getEyeY() {
        return getY() + getEyeHeight();
    }

    public void setPos(double x, double y, double z) {
        setPos(new Vec3(x, y, z));
    }

    public void setPos(Vec3 pos) {
        position = pos;
        bb = dimensions.makeBoundingBox(pos);
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public float getXRot() {
        return xRot;
    }

    public float getYRot() {
        return yRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    /** The unit vector the entity looks along, from its pitch and yaw in degrees. */
    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public boolean onGround() {
        return onGround;
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        dimensions = getDimensions(Pose.STANDING);
        bb = dimensions.makeBoundingBox(position);
    }

    public float getEyeHeight() {
        return dimensions.height() * 0.85f;
    }

    public boolean isNoGravity() {
        // Always false in this stub, unlike Minecraft, which reads a synced no-gravity flag.
        return false;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public Entity getVehicle() {
        // Always null in this stub, unlike Minecraft, which returns the ridden entity.
        return null;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public boolean hurt(DamageSource source, float amount) {
        return false;
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        // Always NEUTRAL and never silenced, unlike Minecraft, which uses the entity's sound
        // source and skips silent entities.
        level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void discard() {
        if (removed) return;
        removed = true;
        // Only flags and prints in this stub, while Minecraft's discard also removes the entity
        // from its level.
        System.out.println("removed " + this + " at " + position);
    }

    public boolean isRemoved() {
        return removed;
    }

    public BlockPos getBlockPosBelowThatAffectsMyMovement() {
        return BlockPos.containing(getX(), getY() - 0.5000001, getZ());
    }

    /** Moves by motion, stopped by the solid blocks on the way: up and down first, then x, then z. */
    public void move(MoverType type, Vec3 motion) {
        AABB box = bb;
        List<AABB> solids = new ArrayList<>();
        BlockPos.betweenClosedStream(box.expandTowards(motion)).forEach(p -> {
            // Every non-air block counts as a full cube, unlike Minecraft, which uses each block's
            // collision shape, so slabs and open blocks differ.
            if (!level.getBlockState(p).isAir()) solids.add(new AABB(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1));
        });
        double dy = collide(solids, box, 1, motion.y());
        box = box.move(new Vec3(0, dy, 0));
        // Always x before z, unlike Minecraft, which collides the larger horizontal move first.
        double dx = collide(solids, box, 0, motion.x());
        box = box.move(new Vec3(dx, 0, 0));
        double dz = collide(solids, box, 2, motion.z());
        box = box.move(new Vec3(0, 0, dz));
        setPos((box.minX + box.maxX) / 2, box.minY, (box.minZ + box.maxZ) / 2);
        onGround = motion.y() < 0 && dy != motion.y();
        setDeltaMovement(dx != motion.x() ? 0 : deltaMovement.x(), dy != motion.y() ? 0 : deltaMovement.y(),
                dz != motion.z() ? 0 : deltaMovement.z());
    }

    private static double collide(List<AABB> solids, AABB box, int axis, double d) {
        double[] lo = {box.minX, box.minY, box.minZ}, hi = {box.maxX, box.maxY, box.maxZ};
        for (AABB s : solids) {
            double[] slo = {s.minX, s.minY, s.minZ}, shi = {s.maxX, s.maxY, s.maxZ};
            boolean overlaps = true;
            for (int i = 0; i < 3; i++) {
                if (i != axis && (shi[i] <= lo[i] + 1.0E-7 || slo[i] >= hi[i] - 1.0E-7)) overlaps = false;
            }
            if (!overlaps) continue;
            if (d > 0 && slo[axis] >= hi[axis] - 1.0E-7) d = Math.min(d, slo[axis] - hi[axis]);
            if (d < 0 && shi[axis] <= lo[axis] + 1.0E-7) d = Math.max(d, shi[axis] - lo[axis]);
        }
        return d;
    }

    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }

    /** Writes the entity as a world save does: its place, motion, rotation, age and UUID, then its own data. */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Uses separate X/Y/Z, Motion and Yaw/Pitch keys, unlike Minecraft, which writes Pos,
        // Motion and Rotation lists plus fields such as Air and Fire.
        tag.putDouble("X", getX());
        tag.putDouble("Y", getY());
        tag.putDouble("Z", getZ());
        tag.putDouble("MotionX", deltaMovement.x());
        tag.putDouble("MotionY", deltaMovement.y());
        tag.putDouble("MotionZ", deltaMovement.z());
        tag.putFloat("Yaw", yRot);
        tag.putFloat("Pitch", xRot);
        tag.putBoolean("OnGround", onGround);
        tag.putInt("Age", tickCount);
        tag.putUUID("UUID", uuid);
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        setPos(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        setDeltaMovement(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        yRot = tag.getFloat("Yaw");
        xRot = tag.getFloat("Pitch");
        onGround = tag.getBoolean("OnGround");
        tickCount = tag.getInt("Age");
        if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
        readAdditionalSaveData(tag);
        refreshDimensions();
    }

    @Override
    public String toString() {
        // Minecraft prints the class, name, level and position instead.
        return type + "#" + id;
    }
}
