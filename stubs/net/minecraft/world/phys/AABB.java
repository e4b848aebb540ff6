// Stand-in for net.minecraft.world.phys.AABB (skeleton: members are added as the build needs them).
package net.minecraft.world.phys;

public class AABB {
}
