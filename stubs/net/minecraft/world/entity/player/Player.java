// Stand-in for Minecraft's Player: abilities, item cooldowns and messages shown to the player.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    @Override
    public float getEyeHeight() {
        // Fixed for every pose, where Minecraft's player eyes drop while crouching.
        return 1.62f;
    }

    @Override
    public boolean hurt(net.minecraft.world.damagesource.DamageSource source, float amount) {
        return !abilities.invulnerable && super.hurt(source, amount);
    }

    @Override
    public boolean isPickable() {
        return !isSpectator() && super.isPickable();
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        System.out.println("message: " + message.getString());
    }

    @Override
    public void tick() {
        cooldowns.tick();
        super.tick();
    }

    @Override
    protected void defineSynchedData(net.minecraft.network.syncher.SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(net.minecraft.nbt.CompoundTag tag) {
    }
}
