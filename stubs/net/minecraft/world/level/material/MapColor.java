// Stand-in for net.minecraft.world.level.material.MapColor (skeleton: members are added as the build needs them).
package net.minecraft.world.level.material;

public class MapColor {
}
