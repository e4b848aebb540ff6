// Stand-in for ntgl's GunProjectileSpawnEvent: a gun fires; listeners scale the shot's damage and criticals.
package com.gartevan.ntgl.common.foundation.event;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;

public class GunProjectileSpawnEvent extends Event {
    private final LivingEntity shooter;
    private final WeaponData weaponData;
    private float damageMultiplier = 1.0F;
    private float criticalChanceMultiplier = 1.0F;
    private float criticalDamageMultiplier = 1.0F;

    public GunProjectileSpawnEvent(LivingEntity shooter, WeaponData weaponData) {
        this.shooter = shooter;
        this.weaponData = weaponData;
    }

    public LivingEntity getShooter() {
        return shooter;
    }

    public WeaponData getWeaponData() {
        return weaponData;
    }

    public float getDamageMultiplier() {
        return damageMultiplier;
    }

    public void setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }

    public float getCriticalChanceMultiplier() {
        return criticalChanceMultiplier;
    }

    public void setCriticalChanceMultiplier(float criticalChanceMultiplier) {
        this.criticalChanceMultiplier = criticalChanceMultiplier;
    }

    public float getCriticalDamageMultiplier() {
        return criticalDamageMultiplier;
    }

    public void setCriticalDamageMultiplier(float criticalDamageMultiplier) {
        this.criticalDamageMultiplier = criticalDamageMultiplier;
    }

    /** The weapon being used and who holds it. */
    public static class WeaponData {
        public final LivingEntity wielder;
        public final ItemStack weapon;

        public WeaponData(LivingEntity wielder, ItemStack weapon) {
            this.wielder = wielder;
            this.weapon = weapon;
        }
    }
}
