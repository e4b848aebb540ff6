// Stand-in for net.minecraft.world.phys.BlockHitResult (skeleton: members are added as the build needs them).
package net.minecraft.world.phys;

public class BlockHitResult {
}
