// Stand-in for net.minecraft.world.level.block.BonemealableBlock (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block;

public interface BonemealableBlock {
}
