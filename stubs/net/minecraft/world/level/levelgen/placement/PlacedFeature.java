// Stand-in for net.minecraft.world.level.levelgen.placement.PlacedFeature (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen.placement;

public class PlacedFeature {
}
