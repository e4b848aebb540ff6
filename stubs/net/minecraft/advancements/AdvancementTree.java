// Stand-in for net.minecraft.advancements.AdvancementTree (skeleton: members are added as the build needs them).
package net.minecraft.advancements;

public class AdvancementTree {
}
