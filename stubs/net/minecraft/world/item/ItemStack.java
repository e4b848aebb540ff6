// Stand-in for net.minecraft.world.item.ItemStack (skeleton: members are added as the build needs them).
package net.minecraft.world.item;

public class ItemStack {
}
