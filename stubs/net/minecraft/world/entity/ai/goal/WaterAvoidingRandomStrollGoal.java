// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: random strolls on land.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Unlike Minecraft's, this stub does not avoid water.
 */
public class WaterAvoidingRandomStrollGoal extends RandomStrollGoal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
    }
}
