// Stand-in for net.minecraft.world.level.block.entity.BlockEntityType (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T> {
}
