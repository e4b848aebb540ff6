// Stand-in for net.minecraft.world.level.biome.Biome (skeleton: members are added as the build needs them).
package net.minecraft.world.level.biome;

public class Biome {
}
