// Stand-in for net.minecraft.world.DifficultyInstance (skeleton: members are added as the build needs them).
package net.minecraft.world;

public class DifficultyInstance {
}
