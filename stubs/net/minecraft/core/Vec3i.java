// Stand-in for net.minecraft.core.Vec3i (skeleton: members are added as the build needs them).
package net.minecraft.core;

public class Vec3i {
}
