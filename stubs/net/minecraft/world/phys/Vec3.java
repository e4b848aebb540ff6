// Stand-in for net.minecraft.world.phys.Vec3 (skeleton: members are added as the build needs them).
package net.minecraft.world.phys;

public class Vec3 {
}
