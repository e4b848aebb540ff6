/*
 * Holds a shared, mutable static explosion preset, built by chaining setters for size, duration,
 * tremor and flash settings.
 */
package com.gartevan.nukacraft.common.settings;

import com.gartevan.nukacraft.common.data.utils.ExplosionType;

public class ExplosionTypes {

    ////// EXPLOSIONS ///////

    public static ExplosionType MINI_NUKE = new ExplosionType()
            .size(1.0F)
            .duration(140)
            .tremorDistance(45)
            .tremorDuration(120)
            .tremorIntensity(1.5F)
            .flashDistance(50)
            .flashDuration(16);
}
