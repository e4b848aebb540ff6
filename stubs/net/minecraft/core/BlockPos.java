// Stand-in for net.minecraft.core.BlockPos (skeleton: members are added as the build needs them).
package net.minecraft.core;

public class BlockPos {
}
