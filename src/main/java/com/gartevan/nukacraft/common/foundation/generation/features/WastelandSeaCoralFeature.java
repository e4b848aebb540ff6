package com.gartevan.nukacraft.common.foundation.generation.features;

import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;

/**
 * Decay coral fans of the wasteland seas. Each call picks one spot up to 7 blocks from the origin
 * on the sea floor, so the repeated origin of the placement becomes a patch. The configured
 * probability is the chance that the fan is alive; otherwise it is a dead decay coral fan.
 */
public class WastelandSeaCoralFeature extends Feature<ProbabilityFeatureConfiguration> {
    public WastelandSeaCoralFeature(Codec<ProbabilityFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<ProbabilityFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        // This uses the same spot picker as the seagrass, so coral patches spread the same way.
        BlockPos pos = WastelandSeagrassFeature.seaFloorSpot(context);
        if (pos == null) {
            return false;
        }

        // nextDouble() lies in [0, 1), so a probability of 1 is always alive and 0 is always dead.
        boolean alive = context.random().nextDouble() < context.config().probability;
        BlockState state = (alive ? PlantBlocks.DECAY_CORAL_FAN : PlantBlocks.DEAD_DECAY_CORAL_FAN).get().defaultBlockState();
        // The fan is placed only where it can stand. Flag 2 updates clients without neighbour
        // updates.
        return state.canSurvive(level, pos) && level.setBlock(pos, state, 2);
    }
}
