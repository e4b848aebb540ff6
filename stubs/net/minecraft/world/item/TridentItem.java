// Stand-in for net.minecraft.world.item.TridentItem (skeleton: members are added as the build needs them).
package net.minecraft.world.item;

public class TridentItem {
}
