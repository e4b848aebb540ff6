/*
 * Holds a deferred register of world-generation Feature types in the "nukacraft" namespace, with
 * two probability-configured entries. Each entry is built lazily by its supplier from
 * ProbabilityFeatureConfiguration.CODEC. Nothing is created until register is given the event bus.
 */
package com.gartevan.nukacraft.common.foundation.generation.registry;

import com.gartevan.nukacraft.common.foundation.generation.features.WastelandSeaCoralFeature;
import com.gartevan.nukacraft.common.foundation.generation.features.WastelandSeagrassFeature;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(Registries.FEATURE, "nukacraft");

    /**
     * The holder resolves only after the register has fired on the event bus, so it must not be
     * read before then.
     */
    public static final DeferredHolder<Feature<?>, Feature<ProbabilityFeatureConfiguration>> WASTELAND_SEAGRASS = ModFeatures.FEATURES.register("wasteland_seagrass",
            () -> new WastelandSeagrassFeature(ProbabilityFeatureConfiguration.CODEC));

    public static final DeferredHolder<Feature<?>, Feature<ProbabilityFeatureConfiguration>> WASTELAND_CORAL = ModFeatures.FEATURES.register("wasteland_coral",
            () -> new WastelandSeaCoralFeature(ProbabilityFeatureConfiguration.CODEC));

    /**
     * Attaches the register to the bus; call this once during mod setup.
     */
    public static void register(IEventBus eventBus) {
        FEATURES.register(eventBus);
    }
}
