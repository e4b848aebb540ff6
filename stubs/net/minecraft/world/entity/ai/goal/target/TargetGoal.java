// Stand-in for Minecraft's TargetGoal: a goal that picks and keeps the mob's attack target.
package net.minecraft.world.entity.ai.goal.target;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    @Nullable
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            target = targetMob;
        }
        // The mustSee flag is never checked here, unlike Minecraft, where a target the mob cannot
        // see for too long ends the goal.
        if (target == null || !mob.canAttack(target) || mob.isAlliedTo(target)) {
            return false;
        }
        double range = getFollowDistance();
        if (mob.distanceToSqr(target) > range * range) {
            return false;
        }
        mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() {
        return mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
        mob.setTarget(null);
        targetMob = null;
    }

    protected boolean canAttack(@Nullable LivingEntity target) {
        return target != null && target != mob && target.isAlive() && mob.canAttack(target) && !mob.isAlliedTo(target);
    }
}
