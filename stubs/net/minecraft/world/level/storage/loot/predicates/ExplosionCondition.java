// Stand-in for net.minecraft.world.level.storage.loot.predicates.ExplosionCondition (skeleton: members are added as the build needs them).
package net.minecraft.world.level.storage.loot.predicates;

public class ExplosionCondition {
}
