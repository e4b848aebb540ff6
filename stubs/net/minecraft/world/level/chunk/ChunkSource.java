// Stand-in for net.minecraft.world.level.chunk.ChunkSource: a level's loaded chunks; a chunk loads when first asked for, posting ChunkEvent.Load.
package net.minecraft.world.level.chunk;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ChunkSource {
    private final Level level;
    private final Map<Long, LevelChunk> loaded = new HashMap<>();

    public ChunkSource(Level level) {
        this.level = level;
    }

    /** The chunk at these chunk coordinates; loads it when {@code load} is true, else null when not loaded. */
    public LevelChunk getChunk(int x, int z, boolean load) {
        LevelChunk chunk = loaded.get(ChunkPos.asLong(x, z));
        if (chunk == null && load) {
            chunk = new LevelChunk(level, new ChunkPos(x, z));
            loaded.put(ChunkPos.asLong(x, z), chunk);
            net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.level.ChunkEvent.Load(chunk, level));
        }
        return chunk;
    }

    public boolean hasChunk(int x, int z) {
        return loaded.containsKey(ChunkPos.asLong(x, z));
    }
}
