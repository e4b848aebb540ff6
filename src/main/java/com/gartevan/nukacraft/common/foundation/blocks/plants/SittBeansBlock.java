/*
 * Defines a harvestable bean bush with an AGE of 0 to 7 that grows on random ticks and bone meal.
 * Using it at age 2 or more drops silt beans and resets it to age 1. Random ticks and bone meal
 * raise AGE, useItemOn reads it to choose between harvesting and deferring, and getShape and
 * isRandomlyTicking read it too. The same silt bean item serves as both the harvest and the
 * pick-block item.
 */
package com.gartevan.nukacraft.common.foundation.blocks.plants;

import com.gartevan.nukacraft.common.registry.items.ModFood;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.CommonHooks;

@SuppressWarnings("deprecation")
public class SittBeansBlock extends BaseBushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    public static final VoxelShape BUSHLING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public SittBeansBlock(Properties pProperties) {
        super(pProperties);
        // New blocks start at age 0, so a placed plant begins as a bushling.
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
    }

    public ItemStack getCloneItemStack(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(ModFood.SILT_BEAN.get());
    }

    /**
     * Ages 0 to 6 all use boxes with the same bounds. Only a mature age-7 plant takes the
     * BaseBushBlock shape.
     */
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.getValue(AGE) == 0) {
            return BUSHLING_SHAPE;
        } else {
            return pState.getValue(AGE) < 7 ? GROWING_SHAPE : super.getShape(pState, pLevel, pPos, pContext);
        }
    }

    /**
     * Random ticks stop once the plant reaches age 7.
     */
    public boolean isRandomlyTicking(BlockState pState) {
        return pState.getValue(AGE) < 7;
    }

    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.getValue(AGE);
        // Growth needs raw light of at least 9 in the block above and a 1-in-5 roll that crop-grow
        // listeners may override. Each success adds exactly one stage.
        if (i < 7 && pLevel.getRawBrightness(pPos.above(), 0) >= 9 && CommonHooks.canCropGrow(pLevel, pPos, pState, pRandom.nextInt(5) == 0)) {
            pLevel.setBlock(pPos, pState.setValue(AGE, i + 1), 2);
            CommonHooks.fireCropGrowPost(pLevel, pPos, pState);
        }
    }

    /**
     * Bone meal on an unripe plant skips this block's handling so the item's own use can run. A
     * mature plant is harvested even when bone meal is held, because the first test requires AGE
     * below 7.
     */
    public ItemInteractionResult useItemOn(ItemStack pStack, BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        int i = pState.getValue(AGE);
        boolean flag = i == 7;
        if (!flag && pPlayer.getItemInHand(pHand).is(Items.BONE_MEAL)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        } else if (i > 1) {
            // j is 1 or 2 and age 7 adds one, so an age-7 plant yields 2 or 3 beans and ages 2 to
            // 6 yield 1 or 2.
            int j = 1 + pLevel.random.nextInt(2);
            popResource(pLevel, pPos, new ItemStack(ModFood.SILT_BEAN.get(), j + (flag ? 1 : 0)));
            // The pitch is randomised between 0.8 and 1.2. A null player means every nearby player
            // hears the sound.
            pLevel.playSound(null, pPos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 0.8F + pLevel.random.nextFloat() * 0.4F);
            // Dropping back to age 1 rather than 0 keeps the plant past the bushling stage after
            // picking.
            pLevel.setBlock(pPos, pState.setValue(AGE, 1), 2);
            return ItemInteractionResult.sidedSuccess(pLevel.isClientSide);
        } else {
            return super.useItemOn(pStack, pState, pLevel, pPos, pPlayer, pHand, pHit);
        }
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(AGE);
    }

    public boolean isValidBonemealTarget(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return pState.getValue(AGE) < 7;
    }

    public boolean isBonemealSuccess(Level pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Bone meal always succeeds once isValidBonemealTarget has allowed it, which it does only
        // below age 7.
        return true;
    }

    public void performBonemeal(ServerLevel pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Each use adds one stage, capped at 7. For example, age 5 becomes 6.
        int age = Math.min(7, pState.getValue(AGE) + 1);
        // Flag 7 includes a neighbour update, unlike the flag 2 that growth and harvesting use.
        pLevel.setBlock(pPos, pState.setValue(AGE, age), 7);
    }
}
