/*
 * Animated block entity for a gear door. A single GeckoLib controller reads the OPEN property of
 * the block state and plays an opening or closing clip, then loops the matching idle pose. Each
 * entity keeps its own animation instance cache, which GeckoLib asks for through
 * getAnimatableInstanceCache.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import com.gartevan.nukacraft.common.foundation.blocks.blocks.ShelterDoorBlock;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;
import software.bernie.geckolib.util.RenderUtil;

public class GearDoorEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Each sequence plays its transition once, then loops the idle clip so the door holds its
     * final pose.
     */
    private static final RawAnimation OPEN_ANIMS = RawAnimation.begin().thenPlay("open").thenLoop("open_idle");
    private static final RawAnimation CLOSE_ANIMS = RawAnimation.begin().thenPlay("close").thenLoop("close_idle");


    public GearDoorEntity(BlockPos pos, BlockState pBlockState) {
        super(ModBlockEntities.GEAR_DOOR_ENTITY.get(), pos, pBlockState);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The predicate runs on every animation update and picks the sequence from OPEN, so
        // flipping that property switches clips; speed 0.7 plays them at 70 percent of normal
        // rate.
        controllers.add(
                new AnimationController(this, state -> ((GearDoorEntity)state.getAnimatable()).getBlockState().getValue(ShelterDoorBlock.OPEN)
                        ? state.setAndContinue(OPEN_ANIMS)
                        : state.setAndContinue(CLOSE_ANIMS)).setAnimationSpeed(0.7)
        );
    }

    /**
     * Returns GeckoLib's current render tick and ignores its argument.
     */
    public double getTick(Object blockEntity) {
        return RenderUtil.getCurrentTick();
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
