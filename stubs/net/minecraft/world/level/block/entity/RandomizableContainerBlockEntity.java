// Stand-in for net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block.entity;

public class RandomizableContainerBlockEntity {
}
