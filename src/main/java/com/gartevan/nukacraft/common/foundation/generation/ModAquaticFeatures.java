package com.gartevan.nukacraft.common.foundation.generation;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.generation.registry.ModFeatures;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;

/**
 * Configured features of the wasteland seas. The placements in WastelandSeaPlacements refer to
 * these keys.
 */
public class ModAquaticFeatures {
    public static final ResourceKey<ConfiguredFeature<?, ?>> GLOW_SEAGRASS = registerKey("glow_seagrass");
    public static final ResourceKey<ConfiguredFeature<?, ?>> DECAY_CORAL = registerKey("decay_coral");

    /**
     * The probability is the chance of tall seagrass, and of a living coral fan rather than a dead one.
     * ModFeatures must be registered, since its holders are read here.
     */
    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // With 0.3, about 30% of the seagrass spots try tall seagrass. Those fall back to nothing
        // where there is no water above.
        FeatureUtils.register(context, GLOW_SEAGRASS, ModFeatures.WASTELAND_SEAGRASS.get(), new ProbabilityFeatureConfiguration(0.3F));
        // With 0.5, living and dead fans are equally likely.
        FeatureUtils.register(context, DECAY_CORAL, ModFeatures.WASTELAND_CORAL.get(), new ProbabilityFeatureConfiguration(0.5F));
    }

    private static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        // The keys sit in the mod's namespace through Resources.nukaResource.
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, Resources.nukaResource(name));
    }
}
