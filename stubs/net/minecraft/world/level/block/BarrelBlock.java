// Stand-in for Minecraft's BarrelBlock: its six-way FACING property.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BarrelBlock {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
}
