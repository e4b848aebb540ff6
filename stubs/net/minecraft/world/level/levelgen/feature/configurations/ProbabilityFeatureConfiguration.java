// Stand-in for Minecraft's ProbabilityFeatureConfiguration: a feature setting holding one chance, 0 to 1.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;

public class ProbabilityFeatureConfiguration implements FeatureConfiguration {
    /**
     * Empty codec here; Minecraft's reads and writes the probability, held between 0 and 1.
     */
    public static final Codec<ProbabilityFeatureConfiguration> CODEC = new Codec<>() {
    };
    public final float probability;

    public ProbabilityFeatureConfiguration(float probability) {
        this.probability = probability;
    }
}
