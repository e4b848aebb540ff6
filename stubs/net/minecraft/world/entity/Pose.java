// Stand-in for net.minecraft.world.entity.Pose (skeleton: members are added as the build needs them).
package net.minecraft.world.entity;

public enum Pose {
}
