// Stand-in for net.minecraft.world.level.block.state.properties.BlockStateProperties (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
}
