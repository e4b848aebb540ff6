package com.gartevan.nukacraft.common.foundation.brain;

import com.gartevan.nukacraft.common.foundation.items.melee.NukaMeleeItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/**
 * Melee fighting for mobs that hold a melee weapon: the same chase-and-strike the wasteland
 * merchant does inline in its tick.
 */
public final class MeleeCombatBehavior {

    private MeleeCombatBehavior() {}

    public static boolean isHoldingMeleeWeapon(Mob mob) {
        return mob.getMainHandItem().getItem() instanceof NukaMeleeItem;
    }

    /**
     * Outside reach the mob pushes itself straight at the target; inside reach it strikes, at most
     * once every 20 ticks. A dead target is dropped.
     */
    public static void tickMeleeCombat(Mob mob) {
        LivingEntity target = mob.getTarget();
        // Without a target the mob is left to its other behaviour.
        if (target == null) return;

        // A dead target is cleared so the mob stops showing as aggressive.
        if (!target.isAlive()) {
            mob.setTarget(null);
            mob.setAggressive(false);
            return;
        }

        mob.setAggressive(true);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        double distSq = mob.distanceToSqr(target);
        // Same reach as the merchant: the doubled own width squared, plus the target's width.
        double reachSq = (mob.getBbWidth() * 2.0F * mob.getBbWidth() * 2.0F) + target.getBbWidth();

        if (distSq > reachSq) {
            double dx = target.getX() - mob.getX();
            double dz = target.getZ() - mob.getZ();
            double dist = Math.sqrt(dx * dx + dz * dz);
            // Guards the division when the mob is straight above or below the target.
            if (dist > 0.0) {
                double speed = mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
                // Sets horizontal velocity directly at movement speed, bypassing pathfinding.
                // Vertical motion is kept so gravity and jumps still apply.
                mob.setDeltaMovement(dx / dist * speed, mob.getDeltaMovement().y, dz / dist * speed);
            }
        } else if (mob.tickCount % 20 == 0) {
            // Strikes only on ticks where tickCount is a multiple of 20, so the first strike can
            // come up to 19 ticks after the mob gets in reach.
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(target);
        }
    }
}
