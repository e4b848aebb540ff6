/*
 * A melee attack goal that passes its mob, speed modifier and chase-when-unseen flag straight to
 * the standard goal and adds no behavior of its own.
 */
package com.gartevan.nukacraft.common.foundation.goals;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;

public class DelayedAttackGoal extends MeleeAttackGoal {
    public DelayedAttackGoal(PathfinderMob pMob, double pSpeedModifier, boolean pFollowingTargetEvenIfNotSeen) {
        super(pMob, pSpeedModifier, pFollowingTargetEvenIfNotSeen);
    }
}
