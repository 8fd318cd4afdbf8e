/*
 * Registers the /wbdebug command, which flips the global debug flag held on WarBornExplosives and
 * reports the new state to the caller.
 */
package ru.cytaren.warbornexplosives.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import ru.cytaren.warbornexplosives.WarBornExplosives;

/** Команда для переключения отладочного режима. Доступна только операторам (уровень 2). */
public class DebugCommand {
  public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
    dispatcher.register(Commands.literal("wbdebug")
        .requires(source -> source.hasPermission(2))
        .executes(DebugCommand::toggleDebug));
  }

  private static int toggleDebug(CommandContext<CommandSourceStack> context) {
    // The flag is a shared static, so one toggle affects the whole game instance. The command
    // takes no argument, so running it twice restores the previous state.
    WarBornExplosives.debugMode = !WarBornExplosives.debugMode;
    String state = WarBornExplosives.debugMode ? "ENABLED" : "DISABLED";
    // Passing true also lets the message be broadcast to other operators and logged, not just
    // shown to the sender.
    context.getSource().sendSuccess(() -> Component.literal("WarBornExplosives Debug Mode: " + state), true);
    // Returning 1 reports one successful execution to Brigadier.
    return 1;
  }
}
