// Stand-in for net.minecraft.data.loot.BlockLootSubProvider (skeleton: members are added as the build needs them).
package net.minecraft.data.loot;

public class BlockLootSubProvider {
}
