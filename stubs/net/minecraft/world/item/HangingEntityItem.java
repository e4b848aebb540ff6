// Stand-in for net.minecraft.world.item.HangingEntityItem (skeleton: members are added as the build needs them).
package net.minecraft.world.item;

public class HangingEntityItem {
}
