// Stand-in for net.minecraft.world.food.FoodProperties (skeleton: members are added as the build needs them).
package net.minecraft.world.food;

public class FoodProperties {
}
