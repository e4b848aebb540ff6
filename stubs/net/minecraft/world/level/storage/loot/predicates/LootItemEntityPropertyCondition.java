// Stand-in for net.minecraft.world.level.storage.loot.predicates.LootItemEntityPropertyCondition (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemEntityPropertyCondition {
}
