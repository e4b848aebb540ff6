/*
 * Moves a companion to a power armor frame and puts it inside. canUse searches for the nearest
 * free frame with energy and stores it. start sets a path to it, and tick runs every game tick,
 * fixing the companion's gaze and path until it is close enough to mount. The goal ends when the
 * frame dies, gets a rider, the companion is riding something, or setEnabled(false) clears the
 * target.
 */
package com.gartevan.nukacraft.common.foundation.goals;

import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;

import java.util.EnumSet;

import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Sends a companion to the nearest free power armor frame with energy within range and mounts it.
 * Only runs while enabled (the companion's ride order).
 */
public class RidePowerArmorGoal extends Goal {
    private final CompanionEntity companion;
    private final double speed;
    private final float range;
    private boolean enabled = true;
    private PowerArmorFrame frame;

    public RidePowerArmorGoal(CompanionEntity companion, double speed, float range) {
        this.companion = companion;
        this.speed = speed;
        this.range = range;
        // MOVE keeps other movement goals from running while the companion heads for its frame.
        this.setFlags(EnumSet.of(Flag.MOVE));
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            // Dropping the frame here makes canContinueToUse fail on the next check.
            this.frame = null;
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean canUse() {
        // A companion that is already riding never searches for a frame.
        if (!enabled || companion.isPassenger()) return false;
        this.frame = findFrame();
        return frame != null;
    }

    @Override
    public boolean canContinueToUse() {
        // Once the companion mounts, both isVehicle and isPassenger become true, so the goal ends
        // after a successful climb.
        return enabled && frame != null && frame.isAlive() && !frame.isVehicle() && !companion.isPassenger();
    }

    @Override
    public void start() {
        companion.getNavigation().moveTo(frame, speed);
    }

    @Override
    public void stop() {
        this.frame = null;
        companion.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (frame == null) return;
        companion.getLookControl().setLookAt(frame, 30.0F, 30.0F);
        // A squared distance of 4 means within 2 blocks.
        if (companion.distanceToSqr(frame) <= 4.0D) {
            // Close enough: climb in, and the frame shuts around the rider.
            frame.ride(companion);
            frame.close();
            companion.getNavigation().stop();
        } else if (companion.getNavigation().isDone()) {
            companion.getNavigation().moveTo(frame, speed);
        }
    }

    private PowerArmorFrame findFrame() {
        PowerArmorFrame nearest = null;
        // Starts at the squared range, which drops frames in the corners of the inflated box that
        // lie farther than range; for example, a range of 8 gives a limit of 64.
        double best = range * range;
        for (PowerArmorFrame candidate : companion.level().getEntitiesOfClass(PowerArmorFrame.class,
                companion.getBoundingBox().inflate(range), f -> f.isAlive() && !f.isVehicle() && f.hasEnergy())) {
            double d = companion.distanceToSqr(candidate);
            if (d <= best) {
                best = d;
                nearest = candidate;
            }
        }
        return nearest;
    }
}
