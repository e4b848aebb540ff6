// Stand-in for Minecraft's LevelReader: a readable world with light and build limits.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();

    /** Light at a position: 15 under open sky, 0 under a block (the stand-in has no block light). */
    int getRawBrightness(BlockPos pos, int skyDarken);

    default boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.getY() < -64 || pos.getY() >= 320;
    }
}
