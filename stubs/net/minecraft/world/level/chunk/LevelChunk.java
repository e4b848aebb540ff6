// Stand-in for net.minecraft.world.level.chunk.LevelChunk (skeleton: members are added as the build needs them).
package net.minecraft.world.level.chunk;

public class LevelChunk {
}
