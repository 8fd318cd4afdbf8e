// Stand-in for Minecraft's ServerPlayer: the server's player, with a game mode and an operator level.
package net.minecraft.server.level;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;
    /**
     * Every player starts at operator level 4, unlike Minecraft, which reads the level from the
     * server's operator list.
     */
    private int permissionLevel = 4;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void setGameMode(GameType mode) {
        gameMode = mode;
        getAbilities().instabuild = mode == GameType.CREATIVE;
        getAbilities().invulnerable = mode != GameType.SURVIVAL;
    }

    @Override
    public boolean isSpectator() {
        return gameMode == GameType.SPECTATOR;
    }

    public void setPermissionLevel(int level) {
        permissionLevel = level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }
}
