// Stand-in for net.minecraft.world.level.chunk.ChunkAccess: a 16x16 column of a level, read through the level's blocks.
package net.minecraft.world.level.chunk;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess {
    protected final Level level;
    protected final ChunkPos chunkPos;

    protected ChunkAccess(Level level, ChunkPos chunkPos) {
        this.level = level;
        this.chunkPos = chunkPos;
    }

    public ChunkPos getPos() {
        return chunkPos;
    }

    /**
     * Reads the level even outside this chunk; Minecraft's LevelChunk wraps x and z.
     */
    public BlockState getBlockState(BlockPos pos) {
        return level.getBlockState(pos);
    }

    /** The column top for the heightmap kind; x and z are local (0-15) to the chunk. */
    public int getHeight(Heightmap.Types type, int x, int z) {
        return level.getHeight(type, chunkPos.getMinBlockX() + (x & 15), chunkPos.getMinBlockZ() + (z & 15));
    }
}
