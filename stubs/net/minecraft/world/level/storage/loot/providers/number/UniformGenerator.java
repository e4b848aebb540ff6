// Stand-in for net.minecraft.world.level.storage.loot.providers.number.UniformGenerator (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot.providers.number;

public class UniformGenerator {
}
