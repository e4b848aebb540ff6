// Stand-in for net.minecraft.world.level.block.Block (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block;

public class Block {
}
