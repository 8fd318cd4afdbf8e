// Stand-in for Minecraft's EntityDimensions: an entity's width and height.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public record EntityDimensions(float width, float height) {
    /**
     * Scales every size; Minecraft leaves fixed dimensions unscaled.
     */
    public EntityDimensions scale(float factor) {
        return new EntityDimensions(width * factor, height * factor);
    }

    public AABB makeBoundingBox(Vec3 pos) {
        double w = width / 2.0;
        return new AABB(pos.x() - w, pos.y(), pos.z() - w, pos.x() + w, pos.y() + height, pos.z() + w);
    }
}
