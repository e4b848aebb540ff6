// Stand-in for net.minecraft.world.entity.item.ItemEntity (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.item;

public class ItemEntity {
}
