// Stand-in for Minecraft's DamageSource: a kind of damage with who dealt it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public record DamageSource(String msgId, Entity directEntity, Entity causingEntity) {
    public Entity getEntity() {
        return causingEntity;
    }

    @Override
    public String toString() {
        return msgId + (causingEntity != null ? " by " + causingEntity : "");
    }
}
