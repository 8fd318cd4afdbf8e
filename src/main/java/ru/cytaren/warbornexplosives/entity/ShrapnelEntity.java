/*
 * Models a small, fast fragment projectile whose damage falls off with the distance it has flown
 * from its start point. Whoever creates it sets the base damage, range and start point through the
 * setters or the coordinate constructor before adding it to the world, and calculateDamage reads
 * all three at impact. Each tick adds extra drag and removes the fragment after 60 ticks. Any hit
 * on an entity or block spawns server particles and an occasional sound, then discards the
 * fragment. Entities whose class names contain both "superbwarfare" and "vehicle" take no damage,
 * and glass that a fragment strikes is broken.
 */
package ru.cytaren.warbornexplosives.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.Tags;

import ru.cytaren.warbornexplosives.WarBornExplosives;

/**
 * Осколок шрапнели - маленький быстрый снаряд
 */
public class ShrapnelEntity extends ThrowableItemProjectile {
    /**
     * Base damage before distance falloff; 5 unless setDamage overrides it.
     */
    private float damage = 5.0f;
    /**
     * Distance in blocks at which falloff reaches its 10% floor; it is used only as a divisor in
     * calculateDamage and does not remove the fragment.
     */
    private double maxRange = 50.0; // Максимальная дальность
    /**
     * Null unless set by the coordinate constructor or setStartPos; while null, every hit deals
     * the full base damage.
     */
    private Vec3 startPos; // Начальная позиция осколка

    public ShrapnelEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ShrapnelEntity(EntityType<? extends ThrowableItemProjectile> type, double x, double y, double z, Level level) {
        super(type, x, y, z, level);
        this.startPos = new Vec3(x, y, z); // Запоминаем где родились
    }
    
    /**
     * The shooter constructor leaves startPos null, so callers that want falloff must call
     * setStartPos.
     */
    public ShrapnelEntity(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    public void setDamage(float damage) {
        this.damage = damage;
    }
    
    public void setMaxRange(double range) {
        this.maxRange = range;
    }
    
    public void setStartPos(Vec3 pos) {
        this.startPos = pos;
    }
    
    // Расчёт урона на основе расстояния
    private float calculateDamage() {
        if (startPos == null) {
            return damage;
        }
        
        // Linear falloff from the stored start to the current position, clamped at 10%: with
        // damage 5 and maxRange 50, a hit 20 blocks out gives 1 - 20/50 = 0.6 and 3.0 damage,
        // while 48 blocks gives 0.04, which is raised to 0.1 for 0.5 damage. A maxRange of zero
        // sends every nonzero distance to the floor.
        double distance = this.position().distanceTo(startPos);
        double distanceFactor = Math.max(0.1, 1.0 - (distance / maxRange)); // 100% на старте, мин 10%
        
        return (float) (damage * distanceFactor);
    }

    @Override
    protected Item getDefaultItem() {
        // Item used for the projectile when no item stack has been set on it.
        return Items.IRON_NUGGET;
    }

    @Override
    public void tick() {
        // The superclass moves the fragment and runs collisions first, so onHitEntity or
        // onHitBlock may already have discarded it by the time the lines below run.
        super.tick();
        
        // Автоматически удаляем через 3 секунды (60 тиков)
        if (this.tickCount > 60) {
            this.discard();
        }
        
        // Осколки постепенно замедляются (небольшое сопротивление воздуха)
        Vec3 motion = this.getDeltaMovement();
        // Extra drag of 0.8% per tick on top of the superclass movement; over the 60-tick life it
        // compounds to 0.992^60 ≈ 0.62, keeping about 62% of the speed the fragment would
        // otherwise have.
        this.setDeltaMovement(motion.x * 0.992, motion.y * 0.992, motion.z * 0.992);
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        
        // The vehicle check runs before any damage. The invulnerability reset below lets each of
        // many fragments arriving within the target's hurt cooldown land its damage instead of
        // being ignored.
        Entity target = result.getEntity();
        
        // НЕ ДАЁМ ОСКОЛКАМ УРОНИТЬ ТЕХНИКУ Superb Warfare
        if (isSuperbWarfareVehicle(target)) {
            // Such a target gets no damage, particles or sound; the fragment is only removed.
            this.discard(); // Просто исчезаем
            return;
        }
        
        // Урон зависит от расстояния от точки взрыва
        // 100% в упор, постепенно уменьшается до 10% на максимальной дистанции
        float calculatedDamage = calculateDamage();
        
        // Полностью снимаем неуязвимость, чтобы каждый осколок наносил урон
        target.invulnerableTime = 0;
        
        // Урон от осколка как от брошенного снаряда
        target.hurt(this.damageSources().thrown(this, null), calculatedDamage);
        
        // Маленькие эффекты на сервере
        if (level() instanceof ServerLevel serverLevel) {
            // Particles go out from the server to nearby clients at the fragment's position: 3
            // smoke puffs with spread 0.02 and 6 ash flecks with spread 0.04.
            serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                this.getX(), this.getY(), this.getZ(), 
                3, 0.02, 0.02, 0.02, 0.001);
            
            serverLevel.sendParticles(ParticleTypes.WHITE_ASH,
                this.getX(), this.getY(), this.getZ(),
                6, 0.04, 0.04, 0.04, 0.01);
            
            // Редкие маленькие звуки хита
            if (this.tickCount > 3 && serverLevel.random.nextFloat() < 0.02f) {
                // The sound has a 2% chance per hit and never plays within the first 4 ticks of
                // flight, so fragments striking right beside their origin stay silent; volume
                // falls in 0.15–0.30 and pitch in 0.85–1.15.
                float vol = 0.15f + serverLevel.random.nextFloat() * 0.15f;
                float pitch = 0.85f + serverLevel.random.nextFloat() * 0.30f;
                // A null player argument sends the sound to every nearby player.
                serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(), WarBornExplosives.SHRAPNEL_HIT.get(), SoundSource.NEUTRAL, vol, pitch);
            }
        }
        
        // Удаляем осколок после попадания
        this.discard();
    }
    
    @Override
    protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        
        // Glass breaking and effects happen only on the server; on the client the method only
        // discards the fragment.
        if (level() instanceof ServerLevel serverLevel) {
            BlockPos pos = result.getBlockPos();
            BlockState state = serverLevel.getBlockState(pos);
            // Стекло разбивается осколками
            if (state.is(Tags.Blocks.GLASS_BLOCKS) || state.is(Tags.Blocks.GLASS_PANES)) {
                // Glass blocks and panes are removed without drops, with the fragment recorded as
                // the breaking entity.
                serverLevel.destroyBlock(pos, false, this);
            }
            // Минимальные эффекты только на сервере
            serverLevel.sendParticles(ParticleTypes.CAMPFIRE_COSY_SMOKE,
                this.getX(), this.getY(), this.getZ(), 
                3, 0.02, 0.02, 0.02, 0.001);
            
            serverLevel.sendParticles(ParticleTypes.WHITE_ASH,
                this.getX(), this.getY(), this.getZ(),
                6, 0.04, 0.04, 0.04, 0.01);
            
            // Редкие маленькие звуки хита
            if (this.tickCount > 3 && serverLevel.random.nextFloat() < 0.02f) {
                float vol = 0.15f + serverLevel.random.nextFloat() * 0.15f;
                float pitch = 0.85f + serverLevel.random.nextFloat() * 0.30f;
                serverLevel.playSound(null, this.getX(), this.getY(), this.getZ(), WarBornExplosives.SHRAPNEL_HIT.get(), SoundSource.NEUTRAL, vol, pitch);
            }
        }
        
        this.discard();
    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        // Standard spawn packet, so clients create a matching projectile from the server's
        // tracking data.
        return new ClientboundAddEntityPacket(this, serverEntity);
    }
    
    /**
     * Проверяет, является ли сущность техникой модификации Superb Warfare.
     * Осколки никогда не должны наносить урон технике.
     */
    private boolean isSuperbWarfareVehicle(Entity entity) {
        // Walks from the entity's own class up through each superclass, stopping before Object,
        // and matches when a fully qualified name contains both "superbwarfare" and "vehicle". A
        // subclass declared elsewhere still matches through such a parent. Null input, or any
        // exception during the walk, counts as no match, so the fragment then damages the target.
        if (entity == null) return false;
        
        try {
            // Проверяем классы в иерархии наследования
            Class<?> currentClass = entity.getClass();
            while (currentClass != null && currentClass != Object.class) {
                String className = currentClass.getName();
                // Проверяем пакет vehicle из Superb Warfare
                if (className.contains("superbwarfare") && className.contains("vehicle")) {
                    return true;
                }
                currentClass = currentClass.getSuperclass();
            }
            
            return false;
        } catch (Exception e) {
            // Если что-то пошло не так - безопаснее НЕ считать это техникой
            return false;
        }
    }
}
