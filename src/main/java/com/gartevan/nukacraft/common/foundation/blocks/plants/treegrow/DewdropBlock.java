/*
 * Defines a plant block that survives only while the block on its FACING side is a cranberry log,
 * and that on each client animation tick shows one falling blossom particle inside itself plus up
 * to fourteen drifting blossom particles around it.
 */
package com.gartevan.nukacraft.common.foundation.blocks.plants.treegrow;

import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class DewdropBlock extends TreePlantBlock {

    public DewdropBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public boolean canSurvive(BlockState pState, LevelReader level, BlockPos pos) {
        BlockState blockstate = level.getBlockState(pos.relative(pState.getValue(FACING)));
        // Any other neighbour, including air, makes the plant unable to survive.
        return blockstate.is(ModBlocks.CRANBERRY_LOG.get());
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        int i = pos.getX();
        int j = pos.getY();
        int k = pos.getZ();

        double d0 = i + random.nextDouble();
        // The falling particle starts 0.7 above the block's bottom at a random horizontal point
        // inside the block.
        double d1 = j + 0.7;
        double d2 = k + random.nextDouble();

        level.addParticle(ParticleTypes.FALLING_SPORE_BLOSSOM, d0, d1, d2, 0.0D, 0.0D, 0.0D);

        BlockPos.MutableBlockPos blockPos = new BlockPos.MutableBlockPos();
        for (int l = 0; l < 14; ++l) {
            // Mth.nextInt includes both bounds, so x and z vary from -10 to 10, while y drops 0 to
            // 9 below the plant.
            blockPos.set(i + Mth.nextInt(random, -10, 10), j - random.nextInt(10), k + Mth.nextInt(random, -10, 10));
            BlockState blockState = level.getBlockState(blockPos);
            // Positions with a full-cube collision shape are skipped, so fewer than fourteen
            // drifting particles can appear.
            if (!blockState.isCollisionShapeFullBlock(level, blockPos))
                level.addParticle(ParticleTypes.SPORE_BLOSSOM_AIR, (double) blockPos.getX() + random.nextDouble(), (double) blockPos.getY() + random.nextDouble(), (double) blockPos.getZ() + random.nextDouble(), 0.0D, 0.0D, 0.0D);
        }
    }
}
