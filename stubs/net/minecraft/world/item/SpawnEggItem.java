// Stand-in for net.minecraft.world.item.SpawnEggItem (skeleton: members are added as the build needs them).
package net.minecraft.world.item;

public class SpawnEggItem {
}
