// Stand-in for net.minecraft.core.Direction (skeleton: members are added as the build needs them).
package net.minecraft.core;

public enum Direction {
}
