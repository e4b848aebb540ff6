// Stand-in for Minecraft's Containers: a container block that leaves pops out what it held.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Containers {
    /** When the block is broken or replaced by another, each stack of its container block entity drops at its place. */
    public static void dropContentsOnDestroy(BlockState state, BlockState newState, Level level, BlockPos pos) {
        if (state.is(newState.getBlock()) || !(level.getBlockEntity(pos) instanceof Container container)) {
            return;
        }
        // Unlike Minecraft, neighbouring comparators get no update here.
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            Block.popResource(level, pos, container.removeItemNoUpdate(slot));
        }
    }
}
