/*
 * Builds a two-cell steel column. The lower block owns an animated block entity and a
 * two-block-tall box. When it is placed and the cell above is air, it fills that cell with a top
 * block of the same facing and records the top's position in its entity. Both cells share one
 * onRemove, so breaking either cell also breaks the other and the pair goes together.
 */
package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.mojang.serialization.MapCodec;
import com.gartevan.nukacraft.common.foundation.entities.blocks.SteelColumnEntity;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SteelColumnBlock extends BaseEntityBlock {
    public static final MapCodec<SteelColumnBlock> CODEC = simpleCodec(SteelColumnBlock::new);
    private static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    /**
     * The box runs from y 0 to 32, so the lower cell's outline and collision also cover the cell
     * above, where the top part sits.
     */
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 32.0, 16.0);

    public SteelColumnBlock(Properties properties) {
        super(properties);
        // South is only the registered default; getStateForPlacement replaces it with the placer's
        // direction.
        this.registerDefaultState(getStateDefinition().any().setValue(FACING, Direction.SOUTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public void onRemove(BlockState pState, @NotNull Level level, @NotNull BlockPos pos, BlockState pNewState, boolean pIsMoving) {
        // Breaking a lower cell destroys a SteelColumnTop directly above it; drops spawn only when
        // the removal is not a move, because of !pIsMoving.
        BlockPos topPos = pos.above();
        BlockPos bottomPos = pos.below();

        if (level.getBlockState(topPos).getBlock() instanceof SteelColumnTop) {
            level.destroyBlock(topPos, !pIsMoving);
        }

        // SteelColumnTop inherits this method, so when the top cell is removed this check passes
        // and the cell below is destroyed too. For a plain column the pState check fails and
        // nothing below is touched.
        if (pState.getBlock() instanceof SteelColumnTop && level.getBlockState(bottomPos).getBlock() instanceof SteelColumnBlock) {
            level.destroyBlock(bottomPos, !pIsMoving);
        }

        super.onRemove(pState, level, pos, pNewState, pIsMoving);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new SteelColumnEntity(blockPos, blockState);
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState pState, BlockGetter level, BlockPos pos) {
        return super.getOcclusionShape(pState, level, pos);
    }

    @Override
    public @NotNull VoxelShape getShape(@NotNull BlockState pState, @NotNull BlockGetter block, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState pState, @Nullable LivingEntity pPlacer, ItemStack stack) {
        super.setPlacedBy(level, pos, pState, pPlacer, stack);

        // The facing comes from the placed state, which getStateForPlacement set from the player's
        // horizontal direction.
        Direction facing = pState.getValue(FACING);
        BlockPos topPos = pos.above();

        // If the top block is free
        if (level.getBlockState(topPos).isAir()) {
            // setValue(FACING) needs the top block's state definition to contain FACING, as
            // SteelColumnTop's does through the inherited createBlockStateDefinition. If the cell
            // above holds anything but air, no top is placed and the entity gets no link.
            BlockState topBlockState = ModBlocks.RR_STEEL_COLUMN_TOP.get()
                    .defaultBlockState()
                    .setValue(FACING, facing);

            // Flag 3 notifies neighbours and sends the change to clients.
            level.setBlock(topPos, topBlockState, 3);

            // We specify the block in the data storage on the bottom block
            // This links the lower block entity to its top.
            if (level.getBlockEntity(pos) instanceof SteelColumnEntity bottomBlockEntity) {
                // The top position is stored only when a SteelColumnEntity exists at pos;
                // otherwise the link is skipped.
                bottomBlockEntity.setTopBlock(topPos);
            }
        }
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);

        // FACING is the only property this block adds, and SteelColumnTop inherits the same
        // definition.
        builder.add(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // For example, a player looking east places a column with FACING east.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /** Rotation and mirror handlers **/
    @Override
    public BlockState rotate(BlockState pState, Rotation pRotation) {
        return pState.setValue(FACING, pRotation.rotate(pState.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState pState, Mirror pMirror) {
        // Mirroring is turned into a rotation chosen from the current facing, then applied through
        // rotate.
        return pState.rotate(pMirror.getRotation(pState.getValue(FACING)));
    }
}
