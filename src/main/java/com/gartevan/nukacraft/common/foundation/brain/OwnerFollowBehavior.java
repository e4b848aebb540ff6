/*
 * Wires the standard tamable-companion goals into a mob's two goal selectors: sitting on command
 * and trailing its owner in the movement selector, and owner-based retaliation in the target
 * selector.
 */
package com.gartevan.nukacraft.common.foundation.brain;

import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;

/**
 * Shared AI behavior for entities that sit on command and follow their owner.
 */
public final class OwnerFollowBehavior {
    /**
     * Holds only static helpers, so no instances are made.
     */
    private OwnerFollowBehavior() {}

    /**
     * Registers sit, follow, and hostile target goals for a tamable companion.
     */
    public static void registerGoals(
            GoalSelector goalSelector,
            GoalSelector targetSelector,
            TamableAnimal mob,
            int sitPriority,
            int followPriority,
            double followSpeed,
            float startDist,
            float stopDist
    ) {
        // A lower number runs first, so a sitPriority below followPriority lets sitting override
        // following.
        goalSelector.addGoal(sitPriority, new SitWhenOrderedToGoal(mob));
        goalSelector.addGoal(followPriority, new FollowOwnerGoal(mob, followSpeed, startDist, stopDist));
        // The fixed order is: defend the owner from attackers, then join the owner's attacks, then
        // strike back at whoever hurt this mob.
        targetSelector.addGoal(1, new OwnerHurtByTargetGoal(mob));
        targetSelector.addGoal(2, new OwnerHurtTargetGoal(mob));
        targetSelector.addGoal(3, new HurtByTargetGoal(mob));
    }
}
