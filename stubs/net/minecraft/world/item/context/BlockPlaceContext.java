// Stand-in for net.minecraft.world.item.context.BlockPlaceContext (skeleton: members are added as the build needs them).
package net.minecraft.world.item.context;

public class BlockPlaceContext {
}
