package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.nukacraft.common.registry.ModAttributes;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;

/**
 * Rads live in the RADIATION attribute's base value; entities without the attribute take none.
 */
public class RadiationUtils {
    /** Adds rads; a negative amount lowers them. The attribute keeps the value within 0..1000. */
    public static void addRadiation(LivingEntity entity, float amount) {
        AttributeInstance radiation = entity.getAttribute(ModAttributes.RADIATION);
        if (radiation != null) {
            // Clamping the sum, not the amount, means a large negative amount stops at the lower
            // bound instead of going below it.
            radiation.setBaseValue(ModAttributes.RADIATION.get().sanitizeValue(radiation.getBaseValue() + amount));
        }
    }
}
