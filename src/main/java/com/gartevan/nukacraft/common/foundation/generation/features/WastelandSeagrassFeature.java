package com.gartevan.nukacraft.common.foundation.generation.features;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.TallSeagrassBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.ProbabilityFeatureConfiguration;

/**
 * Seagrass of the wasteland seas. Each call picks one spot up to 7 blocks from the origin on the
 * sea floor, so the repeated origin of the placement becomes a patch. The configured probability is
 * the chance that the plant is tall seagrass, which also needs water above it.
 */
public class WastelandSeagrassFeature extends Feature<ProbabilityFeatureConfiguration> {
    public WastelandSeagrassFeature(Codec<ProbabilityFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<ProbabilityFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        BlockPos pos = seaFloorSpot(context);
        if (pos == null) {
            return false;
        }

        // nextDouble() lies in [0, 1), so a probability of 0 never gives tall seagrass and 1
        // always tries for it.
        boolean tall = context.random().nextDouble() < context.config().probability;
        BlockState state = tall ? Blocks.TALL_SEAGRASS.defaultBlockState() : Blocks.SEAGRASS.defaultBlockState();
        if (!state.canSurvive(level, pos)) {
            return false;
        }
        if (!tall) {
            return level.setBlock(pos, state, 2);
        }
        BlockPos above = pos.above();
        // A tall plant needs water above for its upper half; without it nothing is placed, and no
        // short plant is used instead.
        if (!level.getBlockState(above).is(Blocks.WATER)) {
            return false;
        }
        // Flag 2 skips neighbour updates, so the lower half is not checked before its upper half
        // exists.
        level.setBlock(pos, state, 2);
        level.setBlock(above, state.setValue(TallSeagrassBlock.HALF, DoubleBlockHalf.UPPER), 2);
        return true;
    }

    /** A sea-floor spot in water up to 7 blocks from the origin, or null where there is none. */
    static BlockPos seaFloorSpot(FeaturePlaceContext<ProbabilityFeatureConfiguration> context) {
        RandomSource random = context.random();
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        // The difference of two draws in 0..7 spans -7..7 and favours the centre: an offset of 0
        // comes up 8 times in 64, and ±7 only once.
        int x = origin.getX() + random.nextInt(8) - random.nextInt(8);
        int z = origin.getZ() + random.nextInt(8) - random.nextInt(8);
        // The ocean-floor heightmap gives the first non-solid block above the floor. The water
        // check rejects dry land and spots already holding a plant.
        BlockPos pos = new BlockPos(x, level.getHeight(Heightmap.Types.OCEAN_FLOOR, x, z), z);
        return level.getBlockState(pos).is(Blocks.WATER) ? pos : null;
    }
}
