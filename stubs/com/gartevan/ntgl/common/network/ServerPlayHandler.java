// Stand-in for ntgl's ServerPlayHandler: fires a held gun on the server. The shot is a hitscan along
// the message's aim; GunProjectileSpawnEvent lets listeners scale its damage and critical hits.
package com.gartevan.ntgl.common.network;

import com.gartevan.ntgl.common.foundation.event.GunProjectileSpawnEvent;
import com.gartevan.ntgl.common.foundation.item.WeaponItem;
import com.gartevan.ntgl.common.network.message.weapon.C2SMessageShoot;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;

public class ServerPlayHandler {
    /** Damage of one shot before multipliers for a player's gun (a mob's shot deals its ATTACK_DAMAGE). */
    public static final float BASE_DAMAGE = 6.0F;
    /** Chance of a critical hit before multipliers, and its damage factor. */
    public static final float BASE_CRIT_CHANCE = 0.05F;
    public static final float BASE_CRIT_DAMAGE = 1.5F;
    /** How far a shot reaches, in blocks. */
    public static final double RANGE = 64.0;

    /**
     * Fires the shooter's gun in the message's hand: posts GunProjectileSpawnEvent, then hurts the
     * first living entity on the line of fire. Returns the entity hit, or null.
     */
    public static LivingEntity handleShoot(C2SMessageShoot message, LivingEntity shooter) {
        if (shooter.level().isClientSide) {
            return null;
        }
        ItemStack weapon = shooter.getItemInHand(message.getHand());
        if (!(weapon.getItem() instanceof WeaponItem)) {
            return null;
        }
        GunProjectileSpawnEvent event = NeoForge.EVENT_BUS.post(new GunProjectileSpawnEvent(shooter, new GunProjectileSpawnEvent.WeaponData(shooter, weapon)));
        Vec3 start = shooter.getEyePosition();
        double pitch = Math.toRadians(message.getXRot());
        double yaw = Math.toRadians(-message.getYRot());
        Vec3 dir = new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        LivingEntity hit = null;
        double best = RANGE;
        AABB reach = shooter.getBoundingBox().inflate(RANGE);
        for (LivingEntity candidate : shooter.level().getEntitiesOfClass(LivingEntity.class, reach, e -> e != shooter && e.isAlive() && e != shooter.getVehicle())) {
            Vec3 toCandidate = new Vec3(candidate.getX() - start.x, candidate.getY(0.5) - start.y, candidate.getZ() - start.z);
            double along = toCandidate.dot(dir);
            if (along <= 0.0 || along > best) {
                continue;
            }
            Vec3 closest = dir.scale(along);
            double miss = closest.distanceTo(toCandidate);
            if (miss <= candidate.getBbWidth() / 2.0 + 0.5) {
                best = along;
                hit = candidate;
            }
        }
        if (hit != null) {
            float base = !(shooter instanceof Player) && shooter.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)
                    ? (float) shooter.getAttributeValue(Attributes.ATTACK_DAMAGE) : BASE_DAMAGE;
            float damage = base * event.getDamageMultiplier();
            if (shooter.getRandom().nextFloat() < BASE_CRIT_CHANCE * event.getCriticalChanceMultiplier()) {
                damage *= BASE_CRIT_DAMAGE * event.getCriticalDamageMultiplier();
            }
            hit.hurt(shooter.damageSources().mobProjectile(shooter, shooter), damage);
            shooter.setLastHurtMob(hit);
        }
        return hit;
    }
}
