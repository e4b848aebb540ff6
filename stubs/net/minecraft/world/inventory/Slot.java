// Stand-in for net.minecraft.world.inventory.Slot (skeleton: members are added as the build needs them).
package net.minecraft.world.inventory;

public interface Slot {
}
