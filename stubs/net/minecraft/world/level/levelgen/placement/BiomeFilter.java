// Stand-in for net.minecraft.world.level.levelgen.placement.BiomeFilter (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen.placement;

public class BiomeFilter {
}
