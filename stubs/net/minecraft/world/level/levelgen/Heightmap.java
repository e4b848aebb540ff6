// Stand-in for net.minecraft.world.level.levelgen.Heightmap (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen;

public class Heightmap {
}
