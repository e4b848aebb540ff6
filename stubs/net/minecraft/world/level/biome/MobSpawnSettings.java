// Stand-in for net.minecraft.world.level.biome.MobSpawnSettings (skeleton: members are added as the build needs them).
package net.minecraft.world.level.biome;

public class MobSpawnSettings {
}
