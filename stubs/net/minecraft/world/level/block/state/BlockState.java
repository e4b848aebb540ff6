// Stand-in for net.minecraft.world.level.block.state.BlockState (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.state;

public class BlockState {
}
