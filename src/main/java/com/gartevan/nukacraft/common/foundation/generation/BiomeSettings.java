package com.gartevan.nukacraft.common.foundation.generation;

/**
 * Look of one of the mod's biomes. The fog density runs from 0 to 1: the smaller it is, the
 * thicker the fog, whose far plane lies about 240 blocks times the density away.
 */
public class BiomeSettings {
    private final float fogDensity;

    public BiomeSettings(float fogDensity) {
        this.fogDensity = fogDensity;
    }

    public float getFogDensity() {
        return fogDensity;
    }
}
