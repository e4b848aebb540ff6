// Stand-in for Minecraft's WorldGenLevel: the world as world generation changes it.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public interface WorldGenLevel extends LevelAccessor {
    RandomSource getRandom();
}
