// Stand-in for net.minecraft.world.level.ItemLike (skeleton: members are added as the build needs them).
package net.minecraft.world.level;

public class ItemLike {
}
