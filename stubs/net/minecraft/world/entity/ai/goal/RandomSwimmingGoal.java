// Stand-in for Minecraft's RandomSwimmingGoal: random strolls while in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }

    @Override
    public boolean canUse() {
        return mob.isInWater() && super.canUse();
    }
}
