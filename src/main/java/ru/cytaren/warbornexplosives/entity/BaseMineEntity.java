/*
 * Provides the shared behaviour of placed mines. Owner, armed and buried flags are synced to
 * clients and saved to and loaded from NBT. Movement is simple gravity plus friction, and a
 * server-side proximity check calls the subclass's detonate when a living entity comes close. Each
 * tick moves the mine unless it is buried, then checks for triggers on the server only while the
 * mine is armed and on the ground, and finally refreshes the hitbox, which shrinks while buried.
 * Defusing removes the mine and drops the item each subclass supplies, and each subclass decides
 * how to explode.
 */
package ru.cytaren.warbornexplosives.entity;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public abstract class BaseMineEntity extends Entity implements GeoEntity, OwnableEntity, IDefusableMine {
    
    /**
     * Owner, armed and buried state live in synced entity data so clients see the same values. The
     * accessors are defined on this class, so every subclass shares these three slots.
     */
    protected static final EntityDataAccessor<Optional<UUID>> OWNER_UUID = 
        SynchedEntityData.defineId(BaseMineEntity.class, EntityDataSerializers.OPTIONAL_UUID);
        
    protected static final EntityDataAccessor<Boolean> ARMED = 
        SynchedEntityData.defineId(BaseMineEntity.class, EntityDataSerializers.BOOLEAN);
        
    protected static final EntityDataAccessor<Boolean> IS_BURIED = 
        SynchedEntityData.defineId(BaseMineEntity.class, EntityDataSerializers.BOOLEAN);
        
    // Общее значение времени деактивации для всех мин
    public static final int DEFAULT_DEFUSE_PROGRESS = 60;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    protected int fuseTime = 0;

    public BaseMineEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(OWNER_UUID, Optional.empty());
        // A new mine starts armed and on the surface unless saved data overrides these defaults.
        builder.define(ARMED, true);
        builder.define(IS_BURIED, false);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
        // Each key is read only when present, so a partial tag keeps the defaults from
        // defineSynchedData instead of forcing a flag to false.
        if (compound.hasUUID("Owner")) {
            this.setOwnerUUID(compound.getUUID("Owner"));
        }
        
        if (compound.contains("Armed")) {
            this.entityData.set(ARMED, compound.getBoolean("Armed"));
        }
        
        if (compound.contains("IsBuried")) {
            this.entityData.set(IS_BURIED, compound.getBoolean("IsBuried"));
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
        // The owner is written only when set, so a mine without an owner saves no Owner key and
        // loads back with none.
        if (this.getOwnerUUID() != null) {
            compound.putUUID("Owner", this.getOwnerUUID());
        }
        
        compound.putBoolean("Armed", this.entityData.get(ARMED));
        compound.putBoolean("IsBuried", this.entityData.get(IS_BURIED));
    }

    @Nullable
    @Override
    public UUID getOwnerUUID() {
        return this.entityData.get(OWNER_UUID).orElse(null);
    }

    /**
     * Passing null clears the owner by storing an empty Optional.
     */
    public void setOwnerUUID(@Nullable UUID uuid) {
        this.entityData.set(OWNER_UUID, Optional.ofNullable(uuid));
    }

    @Nullable
    public LivingEntity getOwner() {
        try {
            UUID uuid = this.getOwnerUUID();
            // Only players in the current level are searched. The result is therefore null when
            // the owner is unset, absent from this level, or not a player.
            return uuid == null ? null : this.level().getPlayerByUUID(uuid);
        } catch (IllegalArgumentException e) {
            // An IllegalArgumentException from the lookup is treated the same as having no owner.
            return null;
        }
    }

    @Override
    public void tick() {
        super.tick();
        
        // Если мина заглублена, то она на земле и не двигается
        if (isBuried()) {
            // A buried mine has its velocity zeroed every tick and skips move entirely, so it
            // stays fixed in place.
            this.setDeltaMovement(Vec3.ZERO);
        } else {
            // Стандартное поведение для системы сущностей
            if (!this.isNoGravity()) {
                // Gravity subtracts 0.04 from vertical speed each tick. Combined with the 0.98
                // drag below, a falling mine approaches about 1.96 blocks per tick (0.04 × 0.98 /
                // 0.02).
                this.setDeltaMovement(this.getDeltaMovement().add(0.0D, -0.04D, 0.0D));
            }
            
            this.move(MoverType.SELF, this.getDeltaMovement());
            
            float friction = 0.98F;
            
            if (this.onGround()) {
                BlockPos blockPos = this.getBlockPosBelowThatAffectsMyMovement();
                // Ground friction is the block's friction times 0.98. For a block friction of 0.6
                // that gives 0.588, so a horizontal speed of 0.1 drops to about 0.059 after one
                // tick.
                friction = this.level().getBlockState(blockPos).getFriction(this.level(), blockPos, this) * 0.98F;
                this.setDeltaMovement(this.getDeltaMovement().multiply(friction, 0.98D, friction));
                
                // Once the squared speed falls below 0.001 (about 0.032 blocks per tick), the mine
                // is stopped outright instead of creeping on.
                if (this.getDeltaMovement().lengthSqr() < 0.001D) {
                    this.setDeltaMovement(Vec3.ZERO);
                }
            } else {
                // In the air, horizontal and vertical speed both decay by a factor of 0.98 per
                // tick.
                this.setDeltaMovement(this.getDeltaMovement().multiply(friction, 0.98D, friction));
            }
        }

        // Проверяем коллизии только на сервере, если мина взведена и лежит на земле
        if (!this.level().isClientSide && isArmed() && this.onGround()) {
            checkCollisions();
        }
        
        // Recomputing dimensions every tick makes a change to the buried flag resize the hitbox
        // through getDimensions.
        this.refreshDimensions();
    }
    
    /**
     * Проверяет коллизии с живыми сущностями и взрывает мину, если кто-то наступил
     */
    protected void checkCollisions() {
        // Проверяем сущности в небольшом радиусе вокруг мины
        List<Entity> entities = this.level().getEntities(
            this, 
            this.getBoundingBox().inflate(0.2D, 0.5D, 0.2D), 
            e -> !e.isSpectator() && e.isPickable()
        );
        
        // The candidates come from the mine's box inflated by 0.2 blocks on each horizontal side
        // and 0.5 above and below. Spectators and non-pickable entities are filtered out, and the
        // mine itself is excluded by passing this.
        if (!entities.isEmpty()) {
            for (Entity entity : entities) {
                if (shouldTrigger(entity)) {
                    // The first entity that passes shouldTrigger detonates the mine and stops the
                    // loop, so one check calls detonate at most once.
                    detonate();
                    break;
                }
            }
        }
    }
    
    /**
     * Определяет, должна ли сущность активировать взрыв
     * По умолчанию все живые сущности активируют взрыв
     */
    protected boolean shouldTrigger(Entity entity) {
        // By default any LivingEntity, players included, sets the mine off; subclasses may
        // override this to narrow the trigger.
        return entity instanceof LivingEntity;
    }

    public boolean isArmed() {
        return this.entityData.get(ARMED);
    }

    public void setArmed(boolean armed) {
        this.entityData.set(ARMED, armed);
    }

    /**
     * Called from checkCollisions on the server when an entity triggers the mine. Each subclass
     * decides the explosion effect and whether the mine is removed.
     */
    public abstract void detonate();

    /**
     * No animation controllers are registered, so GeckoLib plays no animation for mines unless a
     * subclass adds controllers.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllerRegistrar) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
    
    /**
     * Returning true lets the mine be hit by the player's crosshair and entity hit tests.
     */
    @Override
    public boolean isPickable() {
        return true;
    }
    
    /**
     * Обезвреживает мину: удаляет её и роняет предмет обезвреженной мины
     */
    @Override
    public void defuse() {
        // Only the server removes the mine and spawns the drop. The removal reaches clients
        // through normal entity syncing, so a client-side call does nothing.
        if (!level().isClientSide) {
            // Удаляем мину
            this.discard();
            
            // Спавним предмет обезвреженной мины
            ItemEntity itemEntity = new ItemEntity(level(), getX(), getY(), getZ(), getDefusedItem());
            level().addFreshEntity(itemEntity);
        }
    }
    
    @Override
    public boolean canBeDefused() {
        // A mine can be defused only when it is on the ground and at least 20 ticks old (one
        // second at the normal tick rate), so a mine that is still falling or was just placed
        // cannot be defused yet.
        return this.onGround() && this.tickCount >= 20;
    }
    
    /**
     * Каждый тип мины может кастомизировать время обезвреживания.
     */
    @Override
    public int getDefuseProgress() {
        return DEFAULT_DEFUSE_PROGRESS;
    }
    
    @Override
    public abstract ItemStack getDefusedItem();
    
    @Override
    public boolean isBuried() {
        return this.entityData.get(IS_BURIED);
    }
    
    @Override
    public void setBuried(boolean buried) {
        this.entityData.set(IS_BURIED, buried);
    }
    
    @Override
    public @NotNull EntityDimensions getDimensions(@NotNull Pose pPose) {
        // Scaling by 0.3 shrinks width and height to 30%: for example, a 0.5 by 0.25 box becomes
        // 0.15 by 0.075. This also narrows the area that checkCollisions inflates for its trigger
        // search.
        if (isBuried()) {
            // Делаем хитбокс значительно меньше, когда мина заглублена
            return super.getDimensions(pPose).scale(0.3f);
        }
        return super.getDimensions(pPose);
    }
}
