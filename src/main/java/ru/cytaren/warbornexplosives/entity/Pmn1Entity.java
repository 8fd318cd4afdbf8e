/*
 * Runs a mine that, when detonated on the server, triggers a block-preserving explosion credited
 * to its owner and then removes itself. Defusing it returns the PMN-1 item.
 */
package ru.cytaren.warbornexplosives.entity;

import com.atsuishio.superbwarfare.tools.CustomExplosion;
import com.atsuishio.superbwarfare.tools.ParticleTool;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import ru.cytaren.warbornexplosives.WarBornExplosives;

public class Pmn1Entity extends BaseMineEntity {
    
    public Pmn1Entity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }
    
    /**
     * Owner is optional; without one, no owner UUID is stored.
     */
    public Pmn1Entity(Level level, double x, double y, double z, LivingEntity owner) {
        this(WarBornExplosives.PMN_1_ENTITY.get(), level);
        this.setPos(x, y, z);
        if (owner != null) {
            this.setOwnerUUID(owner.getUUID());
        }
    }
    
    @Override
    public void detonate() {
        // Mine explosion, blocks are kept
        if(!this.level().isClientSide) {
            // Deals 50 damage in a radius of 4 with medium particles, roughly five times the
            // damage and twice the radius of the Lepestok blast.
            new CustomExplosion.Builder(this)
                    .attacker(getOwner())
                    .damage(50)
                    .radius(4)
                    .keepBlock()
                    .withParticleType(ParticleTool.ParticleType.MEDIUM)
                    .explode();
            this.discard();
        }
    }
    
    @Override
    public ItemStack getDefusedItem() {
        return new ItemStack(WarBornExplosives.PMN_1.get());
    }
}
