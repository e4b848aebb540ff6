// Stand-in for net.minecraft.world.level.storage.loot.LootContext (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot;

public class LootContext {
}
