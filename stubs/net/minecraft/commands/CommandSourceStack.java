// Stand-in for Minecraft's CommandSourceStack: who runs a command, with their operator level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

public record CommandSourceStack(Entity entity, int permissionLevel) {
    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /**
     * Prints the message and ignores broadcastToOps, unlike Minecraft, which sends chat and can
     * notify operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
        System.out.println("feedback: " + message.get().getString());
    }

    public void sendFailure(Component message) {
        System.out.println("failure: " + message.getString());
    }
}
