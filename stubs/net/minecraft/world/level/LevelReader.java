// Stand-in for Minecraft's LevelReader: a readable world with light and build limits.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean isClientSide();

    /** Light at a position: 15 under open sky, 0 under a block (the stand-in has no block light). */
    int getRawBrightness(BlockPos pos, int skyDarken);

    default boolean isOutsideBuildHeight(BlockPos pos) {
        // Fixed here; Minecraft reads each dimension's build limits.
        return pos.getY() < -64 || pos.getY() >= 320;
    }

    /** The height above the top block of a column that the heightmap kind counts. */
    default int getHeight(net.minecraft.world.level.levelgen.Heightmap.Types type, int x, int z) {
        for (int y = 319; y >= -64; y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return -64;
    }
}
