// Stand-in for Minecraft's ContainerOpenersCounter: counts the players who have a container open and reports the first and last.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class ContainerOpenersCounter {
    private int openCount;

    protected abstract void onOpen(Level level, BlockPos pos, BlockState state);

    protected abstract void onClose(Level level, BlockPos pos, BlockState state);

    protected abstract void openerCountChanged(Level level, BlockPos pos, BlockState state, int count, int openCount);

    protected abstract boolean isOwnContainer(Player player);

    /**
     * Unlike Minecraft, neither opening nor closing emits a game event, and no recheck of nearby
     * openers is scheduled.
     */
    public void incrementOpeners(Player player, Level level, BlockPos pos, BlockState state) {
        int before = openCount++;
        if (before == 0) {
            onOpen(level, pos, state);
        }
        openerCountChanged(level, pos, state, before, openCount);
    }

    public void decrementOpeners(Player player, Level level, BlockPos pos, BlockState state) {
        int before = openCount--;
        if (openCount == 0) {
            onClose(level, pos, state);
        }
        openerCountChanged(level, pos, state, before, openCount);
    }

    public int getOpenerCount() {
        return openCount;
    }
}
