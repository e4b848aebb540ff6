// Stand-in for net.minecraft.world.level.levelgen.placement.PlacementModifier (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen.placement;

public class PlacementModifier {
}
