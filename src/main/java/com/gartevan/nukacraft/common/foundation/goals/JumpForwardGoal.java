/*
 * Makes a mob leap toward its target when the target is within a distance band, then blocks
 * further leaps for a cooldown. canUse caches the target that start launches toward, stop clears
 * it, and each activation is a single leap.
 */
package com.gartevan.nukacraft.common.foundation.goals;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.Vec3;

public class JumpForwardGoal extends Goal {
    private final Mob mob;
    private LivingEntity target;
    private final double minDistance;
    private final double maxDistance;
    private final double jumpPower;
    private final double verticalJumpPower;
    private final int cooldown;
    private final Runnable onStart;
    private int jumpCooldown = 0;

    public JumpForwardGoal(Mob mob, double minDistance, double maxDistance, double jumpPower, double verticalJumpPower, int cooldown) {
        this(mob, minDistance, maxDistance, jumpPower, verticalJumpPower, cooldown, () -> {});
    }

    public JumpForwardGoal(Mob mob, double minDistance, double maxDistance, double jumpPower, double verticalJumpPower, int cooldown, Runnable onStart) {
        this.mob = mob;
        this.minDistance = minDistance;
        this.maxDistance = maxDistance;
        this.jumpPower = jumpPower;
        this.verticalJumpPower = verticalJumpPower;
        this.cooldown = cooldown;
        this.onStart = onStart;
        this.setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    public boolean canUse() {
        // The cooldown drops by one on each canUse call, not on each tick of a leap, and the
        // distance check is skipped until it reaches zero.
        if (this.jumpCooldown > 0) {
            this.jumpCooldown--;
            return false;
        }

        this.target = this.mob.getTarget();

        if (this.target == null) {
            return false;
        }

        double distance = this.mob.distanceToSqr(this.target);
        // Squared distances are compared, so no square root is needed; with a min of 3 and a max
        // of 8, the squared distance must fall between 9 and 64.
        return distance >= this.minDistance * this.minDistance && distance <= this.maxDistance * this.maxDistance;
    }

    public boolean canContinueToUse() {
        return false;
    }

    public void start() {
        if (this.target == null) return;

        this.onStart.run();

        Vec3 lookVec = this.target.position().subtract(this.mob.position()).normalize();

        // The unit vector includes the height difference, so a higher target shrinks the
        // horizontal push; an offset of (3,0,4) with power 1.5 gives x 0.9 and z 1.2, while y is
        // set to verticalJumpPower unscaled.
        this.mob.setDeltaMovement(lookVec.x * this.jumpPower, verticalJumpPower, lookVec.z * this.jumpPower);

        if (mob instanceof ISoundProvider soundProvider) {
            mob.playSound(soundProvider.getAttackSound());
        }

        this.jumpCooldown = this.cooldown;
    }

    @Override
    public void stop() {
        this.target = null;
    }
}
