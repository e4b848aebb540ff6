package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/**
 * Power armor is "worn" by riding a frame; these read that state.
 */
public final class PowerArmorUtils {

    private PowerArmorUtils() {}

    public static boolean isWearingPowerArmor(Mob mob) {
        return isWearing(mob);
    }

    /**
     * The frame the mob rides, or null when it rides none.
     */
    public static PowerArmorFrame getPowerArmor(Mob mob) {
        // Only the direct vehicle is checked; riding something that itself rides a frame counts as
        // none.
        return mob.getVehicle() instanceof PowerArmorFrame frame ? frame : null;
    }

    /**
     * Client only: whether the local player wears power armor.
     */
    public static boolean isLocalWearingPowerArmor() {
        // Reads the client's Minecraft instance, so call it only on the client.
        Minecraft minecraft = Minecraft.getInstance();
        // With no local player, as on the title screen, the result is false.
        return minecraft.player != null && isWearing(minecraft.player);
    }

    private static boolean isWearing(LivingEntity entity) {
        return entity.getVehicle() instanceof PowerArmorFrame;
    }
}
