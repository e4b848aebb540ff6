// Stand-in for Minecraft's Feature: a kind of world decoration that places blocks around an origin.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    private final Codec<FC> configurationCodec;

    public Feature(Codec<FC> codec) {
        this.configurationCodec = codec;
    }

    public Codec<FC> configurationCodec() {
        return configurationCodec;
    }

    /** Places the feature; true if it placed anything. */
    public abstract boolean place(FeaturePlaceContext<FC> context);
}
