// Stand-in for net.minecraft.world.item.TooltipFlag (skeleton: members are added as the build needs them).
package net.minecraft.world.item;

public class TooltipFlag {
}
