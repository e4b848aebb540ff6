// Stand-in for net.minecraft.world.item.enchantment.Enchantment (skeleton: members are added as the build needs them).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
