// Stand-in for net.minecraft.world.level.levelgen.feature.Feature (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen.feature;

public class Feature<T> {
}
