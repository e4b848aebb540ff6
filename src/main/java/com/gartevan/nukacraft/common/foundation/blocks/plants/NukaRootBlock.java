/*
 * Defines a bush crop whose AGE runs from 0 to 5 and is raised by random ticks and bone meal, with
 * a half-height box shape below age 5. Neither random ticks nor bone meal here push AGE past 3,
 * and both only step it up by one. Its pick-block item is the ginseng root, the same item
 * GinsengBlock returns.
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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.neoforge.common.CommonHooks;

public class NukaRootBlock extends BaseBushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_5;
    /**
     * The box spans pixels 3 to 13 on both horizontal axes and 0 to 8 vertically, making it half a
     * block tall.
     */
    public static final VoxelShape BUSHLING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.box(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public NukaRootBlock(Properties pProperties) {
        super(pProperties);
    }

    public ItemStack getCloneItemStack(LevelReader pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(ModFood.GINSENG_ROOT.get());
    }

    /**
     * Ages 0 to 4 all return boxes with identical bounds, since both constants hold the same
     * coordinates. Age 5 uses the BaseBushBlock shape.
     */
    public VoxelShape getShape(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.getValue(AGE) == 0) {
            return BUSHLING_SHAPE;
        } else {
            return pState.getValue(AGE) < 5 ? GROWING_SHAPE : super.getShape(pState, pLevel, pPos, pContext);
        }
    }

    /**
     * Returns true for ages 0 to 4, so the plant keeps receiving random ticks until age 5.
     */
    public boolean isRandomlyTicking(BlockState pState) {
        return pState.getValue(AGE) < 5;
    }

    public void randomTick(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.getValue(AGE);
        // Growth requires raw light of 9 or more above the plant and a 1-in-5 chance, which
        // crop-grow event listeners may override. Only ages 0 to 2 advance.
        if (i < 3 && pLevel.getRawBrightness(pPos.above(), 0) >= 9 && CommonHooks.canCropGrow(pLevel, pPos, pState, pRandom.nextInt(5) == 0)) {
            pLevel.setBlock(pPos, pState.setValue(AGE, i + 1), 2);
            // This event fires after the state change but is handed the state from before it.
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
        return true;
    }

    public void performBonemeal(ServerLevel pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Each use adds one stage with a ceiling of 3. For example, age 2 becomes 3, and age 3 is
        // written back unchanged.
        int age = Math.min(3, pState.getValue(AGE) + 1);
        pLevel.setBlock(pPos, pState.setValue(AGE, age), 2);
    }
}
