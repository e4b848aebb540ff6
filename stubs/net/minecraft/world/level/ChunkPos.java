// Stand-in for net.minecraft.world.level.ChunkPos (skeleton: members are added as the build needs them).
package net.minecraft.world.level;

public class ChunkPos {
}
