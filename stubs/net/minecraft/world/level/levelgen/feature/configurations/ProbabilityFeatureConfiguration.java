// Stand-in for net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen.feature.configurations;

public class ProbabilityFeatureConfiguration {
}
