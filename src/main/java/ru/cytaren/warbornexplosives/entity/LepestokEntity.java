/*
 * Runs a mine that, on detonation on the server, affects at most one living entity touching it.
 * That entity gets slowness, weakness and brief blindness, weakened by the boots and leggings it
 * wears. The mine then sets off a small blast that keeps blocks and removes itself. Defusing it
 * returns the mine's own item.
 */
package ru.cytaren.warbornexplosives.entity;

import com.atsuishio.superbwarfare.tools.CustomExplosion;
import com.atsuishio.superbwarfare.tools.ParticleTool;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.AABB;

import ru.cytaren.warbornexplosives.WarBornExplosives;

public class LepestokEntity extends BaseMineEntity {
    
    public LepestokEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Owner is optional; when null, no owner UUID is recorded and the blast has no owner as
     * attacker.
     */
    public LepestokEntity(Level level, double x, double y, double z, LivingEntity owner) {
        this(WarBornExplosives.LEPESTOK_ENTITY.get(), level);
        this.setPos(x, y, z);
        if (owner != null) {
            this.setOwnerUUID(owner.getUUID());
        }
    }
    
    @Override
    public void detonate() {
        if (level() instanceof ServerLevel) {
            // Looks only at entities overlapping the mine's box grown by 0.2, and skips the mine
            // itself and anything whose average box edge is 0.4 or less.
            AABB frontBox = this.getBoundingBox().inflate(0.2);
            List<Entity> collidedEntities = level().getEntities(
                    EntityTypeTest.forClass(Entity.class),
                    frontBox,
                    entity -> entity != this && entity.getBoundingBox().getSize() > 0.4
            );
            for (Entity entity : collidedEntities) {
                if (entity instanceof LivingEntity livingEntity) {
                    // Apply slowness, weakness and blindness effects
                    int amplifier = 3;
                    // With no leg armor the effects are amplifier 3 (level IV) for 600 ticks.
                    int duration = 600;
                    // If wears boots
                    ItemStack boot = livingEntity.getItemBySlot(EquipmentSlot.FEET);
                    // If wears pants
                    ItemStack pants = livingEntity.getItemBySlot(EquipmentSlot.LEGS);
                    // Each worn piece lowers the amplifier by 1 and the duration by 100 ticks plus
                    // ten per armor point. Example: boots worth 1 and leggings worth 5 give
                    // amplifier 1 and 600 − 110 − 150 = 340 ticks.
                    if (!boot.isEmpty()) {
                        amplifier -= 1;
                        duration -= 100;
                        if (boot.getItem() instanceof ArmorItem armor) {
                            duration -= armor.getDefense() * 10;
                        }
                    }
                    if (!pants.isEmpty()) {
                        amplifier -= 1;
                        duration -= 100;
                        if (pants.getItem() instanceof ArmorItem armor) {
                            duration -= armor.getDefense() * 10;
                        }
                    }
                    // Duration never drops below 20 ticks; with both pieces worn the amplifier
                    // stays at 1 at least. Both effects are hidden from ambient and particle
                    // display.
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, Math.max(duration, 20), amplifier, false, false), getOwner());
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.WEAKNESS,  Math.max(duration, 20), amplifier, false, false), getOwner());
                    // Blindness is fixed at 30 ticks, level I, whatever armor is worn.
                    livingEntity.addEffect(new MobEffectInstance(MobEffects.BLINDNESS,  30, 0, false, false), getOwner());
                    // Only the first living entity found gets the effects; the rest are skipped.
                    break;
                }
            }
            // The blast always follows, even when no entity was found: 10 damage, radius 2, blocks
            // kept.
            new CustomExplosion.Builder(this)
                    .attacker(getOwner())
                    .damage(10)
                    .radius(2)
                    .keepBlock()
                    .withParticleType(ParticleTool.ParticleType.SMALL)
                    .explode();
            // Discard happens only on the server, inside the level check.
            this.discard();
        }
    }
    
    @Override
    public ItemStack getDefusedItem() {
        return new ItemStack(WarBornExplosives.LEPESTOK.get());
    }
}
