// Stand-in for net.minecraft.world.level.storage.loot.entries.LootItem (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot.entries;

public class LootItem {
}
