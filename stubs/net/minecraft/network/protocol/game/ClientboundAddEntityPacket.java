// Stand-in for Minecraft's ClientboundAddEntityPacket: tells a client that an entity appeared.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Carries no UUID, rotation or extra data, all of which Minecraft's packet also sends.
 */
public record ClientboundAddEntityPacket(int id, EntityType<?> type, Vec3 pos, Vec3 motion) implements Packet<ClientGamePacketListener> {
    public ClientboundAddEntityPacket(Entity entity, ServerEntity serverEntity) {
        this(entity.getId(), entity.getType(), entity.position(), entity.getDeltaMovement());
    }
}
