/*
 * Declares the keys for two underwater placed features and fills them in during data bootstrap.
 * bootstrap looks up two configured features from ModAquaticFeatures and registers each under its
 * key. Both use the same modifier chain from seagrassPlacement and differ only in their count.
 */
package com.gartevan.nukacraft.common.foundation.generation.placement;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.generation.ModAquaticFeatures;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class WastelandSeaPlacements {
    public static final ResourceKey<PlacedFeature> PATCH_DIRTY_SEAGRASS_PLACE = registerKey("patch_dirty_seagrass_place");
    public static final ResourceKey<PlacedFeature> PATCH_DECAY_CORAL_PLACE = registerKey("patch_decay_coral_place");

    /**
     * Modifiers run in list order, and each acts on the positions the one before it produced.
     * pCount is how many positions CountPlacement emits for each position it receives.
     */
    private static List<PlacementModifier> seagrassPlacement(int pCount) {
        return List.of(InSquarePlacement.spread(), PlacementUtils.HEIGHTMAP_TOP_SOLID, CountPlacement.of(pCount),
                BiomeFilter.biome());
    }

    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        HolderGetter<ConfiguredFeature<?, ?>> featureHolderGetter = context.lookup(Registries.CONFIGURED_FEATURE);
        // getOrThrow throws if the configured feature is missing from the lookup, so bootstrap
        // fails instead of registering a placement with no feature.
        Holder.Reference<ConfiguredFeature<?, ?>> GLOW_SEAGRASS = featureHolderGetter.getOrThrow(ModAquaticFeatures.GLOW_SEAGRASS);
        Holder.Reference<ConfiguredFeature<?, ?>> DECAY_CORAL = featureHolderGetter.getOrThrow(ModAquaticFeatures.DECAY_CORAL);

        // The coral patch also uses the seagrass modifier chain, with a count of 56 instead of 64.
        PlacementUtils.register(context, PATCH_DECAY_CORAL_PLACE, DECAY_CORAL, seagrassPlacement(56));
        PlacementUtils.register(context, PATCH_DIRTY_SEAGRASS_PLACE, GLOW_SEAGRASS, seagrassPlacement(64));
    }

    /**
     * The key belongs to the placed-feature registry, and its location is built by
     * Resources.nukaResource from the given name.
     */
    private static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, Resources.nukaResource(name));
    }
}
