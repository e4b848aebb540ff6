// Stand-in for net.minecraft.world.level.levelgen.placement.CountPlacement (skeleton: members are added as the build needs them).
package net.minecraft.world.level.levelgen.placement;

public class CountPlacement {
}
