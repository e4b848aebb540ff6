// Stand-in for net.neoforged.neoforge.event.level.ChunkEvent: chunk events; Load is posted when a level loads a chunk.
package net.neoforged.neoforge.event.level;

public class ChunkEvent {

    /** Posted on the game bus when a chunk of a level is loaded (client or server). */
    public static class Load extends net.neoforged.bus.api.Event {
        private final net.minecraft.world.level.chunk.ChunkAccess chunk;
        private final net.minecraft.world.level.LevelAccessor level;

        public Load(net.minecraft.world.level.chunk.ChunkAccess chunk, net.minecraft.world.level.LevelAccessor level) {
            this.chunk = chunk;
            this.level = level;
        }

        public net.minecraft.world.level.LevelAccessor getLevel() {
            return level;
        }

        public net.minecraft.world.level.chunk.ChunkAccess getChunk() {
            return chunk;
        }
    }
}
