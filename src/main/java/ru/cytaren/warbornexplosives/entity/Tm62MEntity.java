/*
 * Sets the mine off only for large entities, heavy entities dropping onto it, or vehicles. On
 * detonation the server runs a large custom explosion and then, if config allows, breaks blocks in
 * a small cube around the mine. Defusing yields the matching mine item.
 */
package ru.cytaren.warbornexplosives.entity;

import com.atsuishio.superbwarfare.config.server.ExplosionConfig;
import com.atsuishio.superbwarfare.entity.vehicle.base.VehicleEntity;
import com.atsuishio.superbwarfare.tools.CustomExplosion;
import com.atsuishio.superbwarfare.tools.ParticleTool;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import ru.cytaren.warbornexplosives.WarBornExplosives;

public class Tm62MEntity extends BaseMineEntity {
    public Tm62MEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Places the mine at the given coordinates; the owner UUID is recorded only when an owner is
     * given.
     */
    public Tm62MEntity(Level level, double x, double y, double z, LivingEntity owner) {
        this(WarBornExplosives.TM_62M_ENTITY.get(), level);
        this.setPos(x, y, z);
        if (owner != null) {
            this.setOwnerUUID(owner.getUUID());
        }
    }
    
    @Override
    protected boolean shouldTrigger(Entity entity) {
        // Исключаем саму мину и висящие сущности
        if (entity == this || entity instanceof HangingEntity) {
            return false;
        }
        
        // getSize is the mean of the box's three edge lengths: a player's 0.6 × 1.8 × 0.6 box
        // gives 1.0. A player therefore never passes the 1.5 test and can trigger only through the
        // heavy-fall rule below.
        double size = entity.getBoundingBox().getSize();
        
        // Более высокий порог реагирования - не на всё подряд
        if (size > 1.5) {
            return true;
        }
        
        // Можно наступить на мину (но только крупным и тяжёлым)
        double fallVel = entity.getDeltaMovement().y();
        // Heavy means an average size above 0.9 while moving down faster than 0.35 blocks per
        // tick, so an entity of player size walking over the mine does not set it off.
        boolean isHeavy = size > 0.9 && fallVel < -0.35;
        
        if (isHeavy) {
            return true;
        }
        
        // Также реагируем на машины Superb Warfare
        return entity instanceof VehicleEntity;
    }
    
    @Override
    public void detonate() {
        // Everything runs on the server only; on the client detonate does nothing and the entity
        // is not discarded there.
        if (!this.level().isClientSide) {
            // TM-62M - противотанковая мина, очень мощная
            new CustomExplosion.Builder(this)
                .attacker(this.getOwner())
                .damage(450.0f)
                .radius(13.0f)
                .withParticleType(ParticleTool.ParticleType.HUGE)
                .explode();
            
            // Дополнительные разрушения блоков вокруг мины
            if (this.level() instanceof ServerLevel && 
                ExplosionConfig.EXPLOSION_DESTROY.get() && 
                ExplosionConfig.EXTRA_EXPLOSION_EFFECT.get()) {
                // The box reaches 2 blocks each way from the mine's position, and
                // betweenClosedStream floors its corners, so it covers a 5 × 5 × 5 cube of 125
                // positions. Each block whose default destroy time is not -1 is broken with drops.
                // This runs only when both explosion config flags are on.
                AABB aabb = new AABB(position(), position()).inflate(2);
                BlockPos.betweenClosedStream(aabb).forEach(pos -> {
                    float destroyTime = level().getBlockState(pos).getBlock().defaultDestroyTime();
                    if (destroyTime != -1) {
                        level().destroyBlock(pos, true);
                    }
                });
            }
            
            this.discard();
        }
    }
    
    @Override
    public ItemStack getDefusedItem() {
        return new ItemStack(WarBornExplosives.TM_62M.get());
    }
}
