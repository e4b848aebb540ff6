// Stand-in for ntgl's GunAttackGoal: a mob holding a gun closes to its range band and fires through
// performRangedAttack at the gun's rate.
package com.gartevan.ntgl.common.foundation.goals;

import java.util.EnumSet;

import com.gartevan.ntgl.common.foundation.item.WeaponItem;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.monster.RangedAttackMob;

public class GunAttackGoal extends Goal {
    /** Ticks between shots (the library's default fire rate for a gun without its own profile). */
    public static final int FIRE_INTERVAL = 10;
    private final Mob mob;
    private final double speedModifier;
    private final float minRange;
    private final float maxRange;
    private int attackTime;

    public GunAttackGoal(Mob mob, double speedModifier, float minRange, float maxRange) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.minRange = minRange;
        this.maxRange = maxRange;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    private boolean holdsGun() {
        return mob.getMainHandItem().getItem() instanceof WeaponItem;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return mob instanceof RangedAttackMob && target != null && target.isAlive() && holdsGun();
    }

    @Override
    public void start() {
        mob.setAggressive(true);
        attackTime = 0;
    }

    @Override
    public void stop() {
        mob.setAggressive(false);
        mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    /** Walks in when beyond max range, backs off inside min range, and fires every FIRE_INTERVAL ticks in range. */
    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            return;
        }
        double distSq = mob.distanceToSqr(target);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        if (distSq > maxRange * maxRange) {
            mob.getNavigation().moveTo(target, speedModifier);
        } else if (distSq < minRange * minRange) {
            double dx = mob.getX() - target.getX();
            double dz = mob.getZ() - target.getZ();
            mob.getNavigation().moveTo(mob.getX() + dx, mob.getY(), mob.getZ() + dz, speedModifier);
        } else {
            mob.getNavigation().stop();
        }
        if (--attackTime <= 0 && distSq <= maxRange * maxRange) {
            attackTime = FIRE_INTERVAL;
            ((RangedAttackMob) mob).performRangedAttack(target, 1.0F);
        }
    }
}
