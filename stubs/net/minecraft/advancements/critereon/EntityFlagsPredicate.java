// Stand-in for net.minecraft.advancements.critereon.EntityFlagsPredicate (skeleton: members are added as the build needs them).
package net.minecraft.advancements.critereon;

public class EntityFlagsPredicate {
}
