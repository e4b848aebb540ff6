// Stand-in for net.minecraft.advancements.critereon.EntityPredicate (skeleton: members are added as the build needs them).
package net.minecraft.advancements.critereon;

public class EntityPredicate {
}
