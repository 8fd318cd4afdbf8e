// Stand-in for SuperbWarfare's VehicleEntity: a vehicle with health that takes damage.
package com.atsuishio.superbwarfare.entity.vehicle.base;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class VehicleEntity extends Entity {
    private float health = 100;

    protected VehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        health -= amount;
        // Each hit is printed to standard output in this stub, which SuperbWarfare's vehicle does
        // not do.
        System.out.printf(java.util.Locale.ROOT, "hurt %s by %s: %.2f, health %.2f%n", this, source, amount, health);
        return true;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }
}
