// Stand-in for net.minecraft.advancements.AdvancementNode (skeleton: members are added as the build needs them).
package net.minecraft.advancements;

public class AdvancementNode {
}
