// Stand-in for net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal (skeleton: members are added as the build needs them).
package net.minecraft.world.entity.ai.goal;

public class SitWhenOrderedToGoal {
}
