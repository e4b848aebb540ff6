package com.gartevan.nukacraft.common.foundation.generation;

/**
 * Client-facing settings of a mod biome. The fog density runs from 0 to 1: the smaller the value,
 * the thicker the fog (the fog handler puts the far plane at about 240 blocks times the density).
 */
public class BiomeSettings {
    /**
     * For example, a density of 0.2 puts the far plane near 240 × 0.2 = 48 blocks.
     */
    private final float fogDensity;

    public BiomeSettings(float fogDensity) {
        this.fogDensity = fogDensity;
    }

    public float getFogDensity() {
        return fogDensity;
    }
}
