/*
 * Adds glow sea mutation and particles to stem blocks whose block has a mutation entry. While the
 * stem is below full age and inside the glow sea, each server random tick tries a mutation with 1
 * in 30 odds. The client shows gamma particles under the same conditions.
 */
package com.gartevan.nukacraft.mixin.client;

import com.gartevan.nukacraft.common.data.utils.BiomeUtils;
import com.gartevan.nukacraft.common.data.utils.PlantMutationUtils;
import com.gartevan.nukacraft.common.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.StemBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StemBlock.class)
public class StemBlockMixin {

    /**
     * Runs before the vanilla random tick and does not cancel it, so normal stem growth and fruit
     * placement still happen.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    public void modifyRandomTick(BlockState pState, ServerLevel level, BlockPos pos, RandomSource pRandom, CallbackInfo ci) {
        boolean isMutablePlant = PlantMutationUtils.hasMutation(pState.getBlock());
        // The age is read straight from the block state property, which runs from 0 up to MAX_AGE.
        int age = pState.getValue(StemBlock.AGE);

        // A stem at MAX_AGE is never mutated by this check.
        if (age < StemBlock.MAX_AGE && isMutablePlant) {
            // Only a roll of 0 out of 0 to 29 calls mutationSuccess.
            if (BiomeUtils.isInGlowSea(level, pos) && pRandom.nextInt(30) == 0)
                PlantMutationUtils.mutationSuccess(pState, pos, level);
        }
    }

    /**
     * Uses the same conditions as the random tick but with no dice roll, so every call for an
     * eligible stem adds one particle.
     */
    public void animateTick(BlockState pState, Level level, BlockPos pos, RandomSource pRandom) {
        boolean isMutablePlant = PlantMutationUtils.hasMutation(pState.getBlock());
        int age = pState.getValue(StemBlock.AGE);

        if (age < StemBlock.MAX_AGE && isMutablePlant) {
            if (BiomeUtils.isInGlowSea(level, pos)) {
                // Each axis is offset by 0.3 plus a random ±0.4. For y = 64 this gives a value in
                // [63.9, 64.7).
                double d0 = (double) pos.getX() + 0.3D + (pRandom.nextDouble() - 0.5D) * 0.8D;
                double d1 = (double) pos.getY() + 0.3D + (pRandom.nextDouble() - 0.5D) * 0.8D;
                double d2 = (double) pos.getZ() + 0.3D + (pRandom.nextDouble() - 0.5D) * 0.8D;
                level.addParticle(ModParticles.GAMMA_PARTICLE.get(), d0, d1, d2, 0D, 0.1D, 0D);
            }
        }
    }
}
