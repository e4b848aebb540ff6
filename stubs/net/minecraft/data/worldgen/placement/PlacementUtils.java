// Stand-in for net.minecraft.data.worldgen.placement.PlacementUtils (skeleton: members are added as the build needs them).
package net.minecraft.data.worldgen.placement;

public class PlacementUtils {
}
