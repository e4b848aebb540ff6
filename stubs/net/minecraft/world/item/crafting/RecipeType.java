// Stand-in for net.minecraft.world.item.crafting.RecipeType (skeleton: members are added as the build needs them).
package net.minecraft.world.item.crafting;

public class RecipeType {
}
