// Stand-in for NeoForge's IPayloadContext: who sent a payload; enqueueWork runs on the server's next tick.
package net.neoforged.neoforge.network.handling;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public record IPayloadContext(ServerPlayer sender) {
    public Player player() {
        return sender;
    }

    /**
     * Returns nothing, unlike NeoForge's, which returns a CompletableFuture.
     */
    public void enqueueWork(Runnable task) {
        ((ServerLevel) sender.level()).getServer().execute(task);
    }
}
