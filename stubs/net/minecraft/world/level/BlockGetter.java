// Stand-in for net.minecraft.world.level.BlockGetter (skeleton: members are added as the build needs them).
package net.minecraft.world.level;

public class BlockGetter {
}
