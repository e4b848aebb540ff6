// Stand-in for net.minecraft.world.level.LevelReader (skeleton: members are added as the build needs them).
package net.minecraft.world.level;

public class LevelReader {
}
