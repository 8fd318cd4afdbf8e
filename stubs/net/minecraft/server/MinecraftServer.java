// Stand-in for Minecraft's MinecraftServer: one level, its commands, and work queued for the next tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

public class MinecraftServer {
    private final ServerLevel level = new ServerLevel(this);
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    private Commands commands;

    public ServerLevel overworld() {
        return level;
    }

    public Commands getCommands() {
        return commands;
    }

    /** Loads the commands (mods add theirs on RegisterCommandsEvent) and tells mods the server starts. */
    public void start() {
        commands = new Commands();
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(this));
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One server tick: queued work first, then the level. */
    public void tickServer() {
        while (!tasks.isEmpty()) tasks.poll().run();
        level.tick();
    }
}
