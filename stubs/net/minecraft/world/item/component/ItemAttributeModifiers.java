// Stand-in for net.minecraft.world.item.component.ItemAttributeModifiers (skeleton: members are added as the build needs them).
package net.minecraft.world.item.component;

public class ItemAttributeModifiers {
}
