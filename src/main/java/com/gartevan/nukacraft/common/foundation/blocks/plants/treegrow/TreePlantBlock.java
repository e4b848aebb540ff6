/*
 * A side-hung plant block whose only state is FACING, the direction of its support. Placement
 * accepts only a clicked side face and keeps the state only if canSurvive passes there. After
 * placement, updateShape rechecks survival whenever the neighbour on the FACING side changes. If
 * that support is gone, the plant is replaced with air.
 */
package com.gartevan.nukacraft.common.foundation.blocks.plants.treegrow;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * A plant that grows on the side of a tree trunk, as cocoa does: FACING points at the log it hangs on.
 */
public class TreePlantBlock extends Block {
    public static final MapCodec<TreePlantBlock> CODEC = simpleCodec(TreePlantBlock::new);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public TreePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends TreePlantBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * Survives while the block on its FACING side is a log.
     */
    @Override
    public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // The test is by class, so any RotatedPillarBlock supports it, such as a bone block or
        // basalt, not only logs.
        return level.getBlockState(pos.relative(state.getValue(FACING))).getBlock() instanceof RotatedPillarBlock;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // Only a change on the FACING side can remove the support, so updates from other
        // directions skip the check and go to the default handling.
        return direction == state.getValue(FACING) && !state.canSurvive(level, pos)
                ? Blocks.AIR.defaultBlockState()
                : super.updateShape(state, direction, neighborState, level, pos, neighborPos);
    }

    /**
     * Placed against the side of a log, facing it.
     */
    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Direction face = context.getClickedFace();
        // A top or bottom face gives no side to hang from, so placement is refused.
        if (face == Direction.UP || face == Direction.DOWN) {
            return null;
        }
        // The clicked face points out of the supporting block, so its opposite points back at it.
        // Clicking a log's east face gives FACING west.
        BlockState state = this.defaultBlockState().setValue(FACING, face.getOpposite());
        // Returning null cancels the placement when the clicked block is not a pillar.
        return state.canSurvive(context.getLevel(), context.getClickedPos()) ? state : null;
    }
}
