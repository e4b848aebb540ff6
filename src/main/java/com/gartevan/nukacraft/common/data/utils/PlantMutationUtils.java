package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.nukacraft.common.registry.blocks.PlantBlocks;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Vanilla plants that radiation (the glow sea, Violet Reagent) turns into the mod's mutants:
 * wheat into giga wheat, beetroots into irradroot, the melon stem into the nuka melon stem.
 */
public class PlantMutationUtils {
    /**
     * Immutable; a block not listed has no mutation.
     */
    private static final Map<Block, Supplier<? extends Block>> MUTATIONS = Map.of(
            Blocks.WHEAT, PlantBlocks.GIGAWHEAT,
            Blocks.BEETROOTS, PlantBlocks.IRRADROOT,
            Blocks.MELON_STEM, PlantBlocks.NUKAMELON_STEM);

    public static boolean hasMutation(Block block) {
        return MUTATIONS.containsKey(block);
    }

    /**
     * Replaces the plant at pos with its mutant, keeping its growth stage as far as the mutant has
     * one.
     */
    public static void mutationSuccess(BlockState state, BlockPos pos, Level level) {
        // Call only after hasMutation; an unlisted block has no entry, so get returns null and the
        // call throws.
        Block mutant = MUTATIONS.get(state.getBlock()).get();
        BlockState mutated = mutant.defaultBlockState();
        if (state.getBlock() instanceof CropBlock crop && mutant instanceof CropBlock mutantCrop) {
            // Age is capped to the mutant's range, e.g. age 7 into a crop with max age 3 gives 3.
            mutated = mutantCrop.getStateForAge(Math.min(crop.getAge(state), mutantCrop.getMaxAge()));
        } else if (state.hasProperty(StemBlock.AGE) && mutated.hasProperty(StemBlock.AGE)) {
            // Both blocks share StemBlock.AGE, so the age carries over unchanged.
            mutated = mutated.setValue(StemBlock.AGE, state.getValue(StemBlock.AGE));
        }
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(pos, mutated, 3);
    }
}
