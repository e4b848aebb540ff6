package com.gartevan.nukacraft.common.foundation.blocks.plants;

import com.gartevan.nukacraft.common.registery.items.ModFood;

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
import net.minecraftforge.common.ForgeHooks;

@SuppressWarnings("deprecation")
public class GinsengBlock extends BaseBushBlock implements BonemealableBlock {
    /**
     * Growth stops at 3 in both the random tick and the bone meal path, so ages 4 and 5 are never
     * reached by growth here.
     */
    public static final IntegerProperty AGE = BlockStateProperties.f_61408_;
    public static final VoxelShape BUSHLING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public GinsengBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    public ItemStack m_7397_(BlockGetter pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(ModFood.GINSENG_ROOT.get());
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.m_61143_(AGE) == 0) {
            return BUSHLING_SHAPE;
        } else {
            // Ages 1 to 4 use the growing shape; only age 5 falls back to the parent shape.
            return pState.m_61143_(AGE) < 5 ? GROWING_SHAPE : super.m_5940_(pState, pLevel, pPos, pContext);
        }
    }

    /**
     * Keeps random ticks on until age 5, though the tick itself only advances the age below 3.
     */
    public boolean m_6724_(BlockState pState) {
        return pState.m_61143_(AGE) < 5;
    }

    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.m_61143_(AGE);
        // Needs light level 9 or more at the block above, and a 1 in 5 roll that Forge's crop
        // event may override.
        if (i < 3 && pLevel.m_45524_(pPos.m_7494_(), 0) >= 9 && ForgeHooks.onCropsGrowPre(pLevel, pPos, pState, pRandom.m_188503_(5) == 0)) {
            // Flag 2 sends the change to clients without a neighbour update.
            pLevel.m_7731_(pPos, pState.m_61124_(AGE, i + 1), 2);
            ForgeHooks.onCropsGrowPost(pLevel, pPos, pState);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(AGE);
    }

    public boolean m_7370_(LevelReader pLevel, BlockPos pPos, BlockState pState, boolean pIsClient) {
        return pState.m_61143_(AGE) < 5;
    }

    public boolean m_214167_(Level pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        return true;
    }

    public void m_214148_(ServerLevel pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        // Clamped to 3 so bone meal matches the random tick cap, for example age 2 becomes 3 and
        // age 3 stays 3.
        int age = Math.min(3, pState.m_61143_(AGE) + 1);
        pLevel.m_7731_(pPos, pState.m_61124_(AGE, age), 2);
    }
}
