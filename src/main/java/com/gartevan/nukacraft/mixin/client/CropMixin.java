/*
 * Adds glow sea mutation to crop blocks that have a registered mutation. On the server, each
 * random tick of a crop that is still growing and in the glow sea has a 1 in 30 chance to mutate.
 * On the client, the same crops emit gamma particles.
 */
package com.gartevan.nukacraft.mixin.client;

import com.gartevan.nukacraft.common.data.utils.BiomeUtils;
import com.gartevan.nukacraft.common.data.utils.PlantMutationUtils;
import com.gartevan.nukacraft.common.registry.ModParticles;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CropBlock.class)
public class CropMixin {

    /**
     * Injected at HEAD and never cancelled, so vanilla growth still runs after this check on the
     * same tick.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    public void modifyRandomTick(BlockState pState, ServerLevel level, BlockPos pos, RandomSource pRandom, CallbackInfo ci) {
        boolean isMutablePlant = PlantMutationUtils.hasMutation(pState.getBlock());
        // The double cast through Object is needed because the mixin class is not declared as a
        // CropBlock subclass. At runtime this is the crop itself.
        CropBlock cropBlock = (CropBlock) (Object) this;
        int i = cropBlock.getAge(pState);

        // Fully grown crops (age equal to getMaxAge()) are skipped, as are crops with no mutation
        // entry.
        if (i < cropBlock.getMaxAge() && isMutablePlant) {
            // nextInt(30) returns 0 to 29, so only 1 random tick in 30 mutates.
            if (BiomeUtils.isInGlowSea(level, pos) && pRandom.nextInt(30) == 0)
                PlantMutationUtils.mutationSuccess(pState, pos, level);
        }
    }


    public void animateTick(BlockState pState, Level level, BlockPos pos, RandomSource pRandom) {
        boolean isMutablePlant = PlantMutationUtils.hasMutation(pState.getBlock());
        CropBlock cropBlock = (CropBlock) (Object) this;
        int i = cropBlock.getAge(pState);

        if (i < cropBlock.getMaxAge() && isMutablePlant) {
            if (BiomeUtils.isInGlowSea(level, pos)) {
                // Each coordinate is the block corner plus 0.3, plus up to ±0.4. For x = 10 the
                // particle lands in [9.9, 10.7). The velocity is only 0.1 upward.
                double d0 = (double) pos.getX() + 0.3D + (pRandom.nextDouble() - 0.5D) * 0.8D;
                double d1 = (double) pos.getY() + 0.3D + (pRandom.nextDouble() - 0.5D) * 0.8D;
                double d2 = (double) pos.getZ() + 0.3D + (pRandom.nextDouble() - 0.5D) * 0.8D;
                level.addParticle(ModParticles.GAMMA_PARTICLE.get(), d0, d1, d2, 0D, 0.1D, 0D);
            }
        }
    }
}
