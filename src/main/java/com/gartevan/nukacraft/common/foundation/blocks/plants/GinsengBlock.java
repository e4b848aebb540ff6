/*
 * Defines a bush crop with an AGE of 0 to 5 that grows on random ticks and bone meal, and is drawn
 * as a half-height box until age 5. All of its growth state lives in the AGE block-state property,
 * which getShape, isRandomlyTicking, randomTick and the bone meal methods each read. No method
 * here raises AGE above 3, because random ticks and bone meal both stop there. The pick-block item
 * is the ginseng root.
 */
package com.gartevan.nukacraft.common.foundation.blocks.plants;

import com.gartevan.nukacraft.common.registry.items.ModFood;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.CommonHooks;

@SuppressWarnings("deprecation")
public class GinsengBlock extends BaseBushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_5;
    /**
     * The box is 10 by 10 pixels, centred in the block, and 8 pixels (half a block) tall.
     */
    public static final VoxelShape BUSHLING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public GinsengBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    public ItemStack getCloneItemStack(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(ModFood.GINSENG_ROOT.get());
    }

    /**
     * Age 0 and ages 1 to 4 get boxes with identical bounds. Only age 5 falls back to the shape
     * BaseBushBlock gives.
     */
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.getValue(AGE) == 0) {
            return BUSHLING_SHAPE;
        } else {
            return pState.getValue(AGE) < 5 ? GROWING_SHAPE : super.getShape(pState, pLevel, pPos, pContext);
        }
    }

    public boolean isRandomlyTicking(BlockState pState) {
        return pState.getValue(AGE) < 5;
    }

    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.getValue(AGE);
        // Growth needs a raw light level of at least 9 in the block above, then a 1-in-5 roll that
        // crop-grow event listeners may override. The i < 3 test means ticks can move AGE from 0
        // up to 3 but no further.
        if (i < 3 && pLevel.getRawBrightness(pPos.above(), 0) >= 9 && CommonHooks.canCropGrow(pLevel, pPos, pState, pRandom.nextInt(5) == 0)) {
            // Flag 2 sends the new state to clients without notifying neighbours. The post event
            // then receives the state from before growth.
            pLevel.setBlock(pPos, pState.setValue(AGE, i + 1), 2);
            CommonHooks.fireCropGrowPost(pLevel, pPos, pState);
        }
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(AGE);
    }

    public boolean isValidBonemealTarget(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return pState.getValue(AGE) < 5;
    }

    public boolean isBonemealSuccess(Level pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Bone meal never fails once isValidBonemealTarget has accepted the block.
        return true;
    }

    public void performBonemeal(ServerLevel pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Each use adds one stage and is capped at 3, so age 1 becomes 2 and age 3 stays 3.
        int age = Math.min(3, pState.getValue(AGE) + 1);
        pLevel.setBlock(pPos, pState.setValue(AGE, age), 2);
    }
}
