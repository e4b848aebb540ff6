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
public class NeutronRodBlock extends BaseBushBlock implements BonemealableBlock {
    public static final IntegerProperty AGE = BlockStateProperties.f_61409_;
    public static final VoxelShape BUSHLING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public static final VoxelShape GROWING_SHAPE = Block.m_49796_(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    /**
     * Per block instance, not per position, so any value here would be shared by every placed rod.
     */
    int ticks = 0;

    public NeutronRodBlock(Properties pProperties) {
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
            // Ages 1 to 6 use the growing shape; only age 7 uses the parent shape.
            return pState.m_61143_(AGE) < 7 ? GROWING_SHAPE : super.m_5940_(pState, pLevel, pPos, pContext);
        }
    }

    public boolean m_6724_(BlockState pState) {
        return pState.m_61143_(AGE) < 7;
    }

    public void m_213898_(BlockState pState, ServerLevel pLevel, BlockPos pPos, RandomSource pRandom) {
        int i = pState.m_61143_(AGE);
        // Grows one stage at a time up to 7, with light 9 or more above and a 1 in 5 roll that the
        // Forge hook can override.
        if (i < 7 && pLevel.m_45524_(pPos.m_7494_(), 0) >= 9 && ForgeHooks.onCropsGrowPre(pLevel, pPos, pState, pRandom.m_188503_(5) == 0)) {
                pLevel.m_7731_(pPos, pState.m_61124_(AGE, i + 1), 2);
            ForgeHooks.onCropsGrowPost(pLevel, pPos, pState);
        }
    }

    /**
     * Harvests when the age is above 1 and resets the plant to age 1, so it regrows without
     * replanting.
     */
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        int i = pState.m_61143_(AGE);
        boolean flag = i == 7;
        // Below full age, holding the listed item passes so that item's own use runs, for example
        // bone meal on an unripe plant.
        if (!flag && pPlayer.m_21120_(pHand).m_150930_(Items.f_42499_)) {
            return InteractionResult.PASS;
        } else if (i > 1) {
            // Drops 1 or 2 rods, plus 1 more at age 7: a ripe harvest yields 2 or 3.
            int j = 1 + pLevel.f_46441_.m_188503_(2);
            m_49840_(pLevel, pPos, new ItemStack(ModFood.NEUTRON_ROD.get(), j + (flag ? 1 : 0)));
            // The pitch varies from 0.8 to 1.2; a null player plays the sound for everyone nearby.
            pLevel.m_5594_((Player)null, pPos, SoundEvents.f_12457_, SoundSource.BLOCKS, 1.0F, 0.8F + pLevel.f_46441_.m_188501_() * 0.4F);
            BlockState blockstate = pState.m_61124_(AGE, 1);
            pLevel.m_7731_(pPos, blockstate, 2);
            // Reports success on the client and consume on the server.
            return InteractionResult.m_19078_(pLevel.f_46443_);
        } else {
            // At age 0 or 1 nothing can be picked, so the parent handles the click.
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
        // Flag 7 is used here, where the random tick uses 2.
        pLevel.m_7731_(pPos, pState.m_61124_(AGE, age), 7);
    }
}
