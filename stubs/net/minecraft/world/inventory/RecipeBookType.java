// Stand-in for net.minecraft.world.inventory.RecipeBookType (skeleton: members are added as the build needs them).
package net.minecraft.world.inventory;

public class RecipeBookType {
}
