// Stand-in for Minecraft's LivingEntity: health, hurt and death, equipment, effects, using an item, falling.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health = 20.0f;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final List<MobEffectInstance> effects = new ArrayList<>();
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public float getHealth() {
        return health;
    }

    /** Refused while the last hit is fresh (invulnerableTime over 10) or a raised shield faces where it comes from; dies at 0 health. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Refuses any hit while invulnerableTime is over 10, where Minecraft still applies
        // whatever part of a stronger hit exceeds the last one.
        if (level().isClientSide || isRemoved() || invulnerableTime > 10) return false;
        if (isBlocking() && source.directEntity() != null) {
            Vec3 toSource = source.directEntity().position().subtract(position());
            if (toSource.x() * getLookAngle().x() + toSource.z() * getLookAngle().z() > 0) {
                System.out.println("blocked " + source + " on " + this);
                return false;
            }
        }
        invulnerableTime = 20;
        // Takes off the full amount; Minecraft first lowers it for armor.
        health = Math.max(0, health - amount);
        System.out.printf(java.util.Locale.ROOT, "hurt %s by %s: %.2f, health %.2f%n", this, source, amount, health);
        // Removes the entity at once, where Minecraft plays a death animation first.
        if (health <= 0) discard();
        return true;
    }

    @Override
    public boolean isPickable() {
        return !isRemoved();
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public boolean addEffect(MobEffectInstance effect, Entity source) {
        // Appends every effect, even a repeat; Minecraft merges it into the active one.
        effects.add(effect);
        System.out.println("effect " + effect + " on " + this);
        return true;
    }

    public List<MobEffectInstance> getActiveEffects() {
        return effects;
    }

    public void startUsingItem(InteractionHand hand) {
        useItem = getItemInHand(hand);
        useItemRemaining = useItem.getUseDuration(this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    /** A shield is raised five ticks after its use starts. */
    public boolean isBlocking() {
        return isUsingItem() && useItem.getItem().getUseAnimation(useItem) == UseAnim.BLOCK && useItem.getUseDuration(this) - useItemRemaining >= 5;
    }

    /** Lets go of the used item, which hears how many ticks of its use were left. */
    public void releaseUsingItem() {
        if (isUsingItem()) useItem.releaseUsing(level(), this, useItemRemaining);
        useItem = ItemStack.EMPTY;
    }

    @Override
    public void tick() {
        super.tick();
        if (isUsingItem() && --useItemRemaining <= 0) useItem = ItemStack.EMPTY;
        if (invulnerableTime > 0) invulnerableTime--;
        move(MoverType.SELF, getDeltaMovement());
        BlockPos below = getBlockPosBelowThatAffectsMyMovement();
        float friction = onGround() ? level().getBlockState(below).getFriction(level(), below, this) * 0.91f : 0.91f;
        setDeltaMovement(getDeltaMovement().x() * friction, (getDeltaMovement().y() - 0.08) * 0.98, getDeltaMovement().z() * friction);
    }
}
