/*
 * Defines a harvestable bush crop with an AGE of 0 to 7 that grows on random ticks and bone meal.
 * When a player uses it at age 2 or more, it drops neutron rods and falls back to age 1.
 * Everything goes through the block state: randomTick and performBonemeal raise AGE, while
 * useItemOn reads it to size the drop and then resets it. The pick-block item is the silt bean,
 * not the neutron rod.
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
public class NeutronRodBlock extends BaseBushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_7;
    public static final VoxelShape BUSHLING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    int ticks = 0;

    public NeutronRodBlock(Properties pProperties) {
        super(pProperties);
        // New blocks start at age 0, so a freshly placed plant uses the bushling shape.
        this.registerDefaultState(this.stateDefinition.any().setValue(AGE, 0));
    }

    public ItemStack getCloneItemStack(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(ModFood.SILT_BEAN.get());
    }

    /**
     * Age 0 and ages 1 to 6 share the same half-height box bounds. Only age 7 uses the
     * BaseBushBlock shape.
     */
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.getValue(AGE) == 0) {
            return BUSHLING_SHAPE;
        } else {
            return pState.getValue(AGE) < 7 ? GROWING_SHAPE : super.getShape(pState, pLevel, pPos, pContext);
        }
    }

    public boolean isRandomlyTicking(BlockState pState) {
        // Mature plants at age 7 stop receiving random ticks, so they cost nothing while waiting
        // to be harvested.
        return pState.getValue(AGE) < 7;
    }

    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.getValue(AGE);
        // Growth needs raw light of at least 9 above the plant, then a 1-in-5 roll that crop-grow
        // event listeners may change. Each success adds one stage, so going from 0 to 7 takes
        // seven successful ticks.
        if (i < 7 && pLevel.getRawBrightness(pPos.above(), 0) >= 9 && CommonHooks.canCropGrow(pLevel, pPos, pState, pRandom.nextInt(5) == 0)) {
                pLevel.setBlock(pPos, pState.setValue(AGE, i + 1), 2);
            CommonHooks.fireCropGrowPost(pLevel, pPos, pState);
        }
    }

    /**
     * Holding bone meal on an unripe plant skips this block's own handling so the bone meal item
     * can act. Otherwise ages 2 to 7 are harvested, and ages 0 and 1 fall through to
     * BaseBushBlock.
     */
    public ItemInteractionResult useItemOn(ItemStack pStack, BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        int i = pState.getValue(AGE);
        boolean flag = i == 7;
        if (!flag && pPlayer.getItemInHand(pHand).is(Items.BONE_MEAL)) {
            return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
        } else if (i > 1) {
            // j is 1 or 2, and age 7 adds one more. A mature plant therefore drops 2 or 3 rods,
            // and ages 2 to 6 drop 1 or 2.
            int j = 1 + pLevel.random.nextInt(2);
            popResource(pLevel, pPos, new ItemStack(ModFood.NEUTRON_ROD.get(), j + (flag ? 1 : 0)));
            // The pitch varies randomly between 0.8 and 1.2. Passing a null player lets every
            // nearby player hear the sound.
            pLevel.playSound(null, pPos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 0.8F + pLevel.random.nextFloat() * 0.4F);
            // Resetting to age 1 rather than 0 keeps the plant out of the bushling stage, so it
            // needs six more stages to mature again.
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

    /**
     * Bone meal always succeeds once isValidBonemealTarget has accepted an age below 7.
     */
    public boolean isBonemealSuccess(Level pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        return true;
    }

    public void performBonemeal(ServerLevel pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Each use adds one stage, capped at 7. For example, age 6 becomes 7, after which
        // isValidBonemealTarget rejects further bone meal.
        int age = Math.min(7, pState.getValue(AGE) + 1);
        // Flag 7 also notifies neighbours, unlike the flag 2 used by random growth and harvesting.
        pLevel.setBlock(pPos, pState.setValue(AGE, age), 7);
    }
}
