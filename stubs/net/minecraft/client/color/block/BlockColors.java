// Stand-in for net.minecraft.client.color.block.BlockColors: the tint of blocks (-1 = untinted; the stand-in registers no tints).
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public class BlockColors {
    public int getColor(BlockState state, BlockGetter level, BlockPos pos, int tintIndex) {
        // Always untinted (-1), unlike Minecraft.
        return -1;
    }
}
