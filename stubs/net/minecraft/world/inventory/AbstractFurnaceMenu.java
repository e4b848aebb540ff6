// Stand-in for net.minecraft.world.inventory.AbstractFurnaceMenu (skeleton: members are added as the build needs them).
package net.minecraft.world.inventory;

public class AbstractFurnaceMenu {
}
