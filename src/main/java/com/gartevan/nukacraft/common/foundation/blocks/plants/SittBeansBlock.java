package com.gartevan.nukacraft.common.foundation.blocks.plants;

import com.gartevan.nukacraft.common.registery.items.ModFood;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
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
import net.minecraftforge.common.ForgeHooks;

@SuppressWarnings("deprecation")
public class SittBeansBlock extends BaseBushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61409_;
    public static final VoxelShape BUSHLING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public SittBeansBlock(Properties pProperties) {
        super(pProperties);
        // New placements start at age 0.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(AGE, 0));
    }

    public ItemStack m_7397_(BlockGetter pLevel, BlockPos pPos, BlockState pState) {
        return new ItemStack(ModFood.SILT_BEAN.get());
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        if (pState.m_61143_(AGE) == 0) {
            return BUSHLING_SHAPE;
        } else {
            // Ages 1 to 6 use the growing shape; age 7 uses the parent shape.
            return pState.m_61143_(AGE) < 7 ? GROWING_SHAPE : super.m_5940_(pState, pLevel, pPos, pContext);
        }
    }

    public boolean m_6724_(BlockState pState) {
        return pState.m_61143_(AGE) < 7;
    }

    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.m_61143_(AGE);
        // Light 9 or more above, with a 1 in 5 roll that the Forge hook may override, advances one
        // stage up to 7.
        if (i < 7 && pLevel.m_45524_(pPos.m_7494_(), 0) >= 9 && ForgeHooks.onCropsGrowPre(pLevel, pPos, pState, pRandom.m_188503_(5) == 0)) {
            pLevel.m_7731_(pPos, pState.m_61124_(AGE, i + 1), 2);
            ForgeHooks.onCropsGrowPost(pLevel, pPos, pState);
        }
    }

    /**
     * Picking beans above age 1 drops them and sets the age back to 1, leaving the plant in place.
     */
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        int i = pState.m_61143_(AGE);
        boolean flag = i == 7;
        // An unripe plant passes for the listed item, so that item's own use still applies.
        if (!flag && pPlayer.m_21120_(pHand).m_150930_(Items.f_42499_)) {
            return InteractionResult.PASS;
        } else if (i > 1) {
            // Gives 1 or 2 beans, plus one more when ripe at age 7, for 2 or 3 in total.
            int j = 1 + pLevel.f_46441_.m_188503_(2);
            m_49840_(pLevel, pPos, new ItemStack(ModFood.SILT_BEAN.get(), j + (flag ? 1 : 0)));
            pLevel.m_5594_((Player)null, pPos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 0.8F + pLevel.f_46441_.m_188501_() * 0.4F);
            BlockState blockState = pState.m_61124_(AGE, 1);
            pLevel.m_7731_(pPos, blockState, 2);
            // Success on the client, consume on the server.
            return InteractionResult.m_19078_(pLevel.f_46443_);
        } else {
            return super.m_6227_(pState, pLevel, pPos, pPlayer, pHand, pHit);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(AGE);
    }

    public boolean m_7370_(LevelReader pLevel, BlockPos pPos, BlockState pState, boolean pIsClient) {
        return pState.m_61143_(AGE) < 7;
    }

    public boolean m_214167_(Level pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        return true;
    }

    public void m_214148_(ServerLevel pLevel, RandomSource pRand, BlockPos pPos, BlockState pState) {
        int age = Math.min(7, pState.m_61143_(AGE) + 1);
        // Clamped at 7; uses update flag 7 where the random tick uses 2.
        pLevel.m_7731_(pPos, pState.m_61124_(AGE, age), 7);
    }
}
