// Stand-in for net.minecraft.world.level.storage.loot.LootTable (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot;

public class LootTable {
}
