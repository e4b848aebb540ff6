package com.gartevan.nukacraft.common.foundation.brain;

import com.gartevan.nukacraft.common.data.utils.PowerArmorUtils;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;

/**
 * Shared behavior for mobs that can ride Power Armor frames.
 */
public final class PowerArmorBehavior {
    private static final String SHOULD_RIDE_PA_TAG = "ShouldRidePA";

    private PowerArmorBehavior() {}

    /**
     * Dismounts Power Armor when it runs out of energy.
     */
    public static void tickPowerArmorRide(Mob mob) {
        // Energy is only checked while Power Armor is worn, so a mob without armor is never
        // dismounted here.
        if (PowerArmorUtils.isWearingPowerArmor(mob)) {
            if (!PowerArmorUtils.getPowerArmor(mob).hasEnergy()) {
                mob.stopRiding();
            }
        }
    }

    /**
     * Returns true while the mob is riding a Power Armor frame.
     */
    public static boolean shouldBeInvisible(Mob mob) {
        // Riding a frame counts whether or not the frame has energy.
        return mob.getVehicle() instanceof PowerArmorFrame;
    }

    public static void saveRideState(CompoundTag compound, boolean shouldRidePA) {
        compound.putBoolean(SHOULD_RIDE_PA_TAG, shouldRidePA);
    }

    public static boolean loadRideState(CompoundTag compound) {
        // A tag without this key reads as false, so older saves load as not riding.
        return compound.getBoolean(SHOULD_RIDE_PA_TAG);
    }
}
