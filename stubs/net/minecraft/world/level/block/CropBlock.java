// Stand-in for net.minecraft.world.level.block.CropBlock (skeleton: members are added as the build needs them).
package net.minecraft.world.level.block;

public class CropBlock {
}
