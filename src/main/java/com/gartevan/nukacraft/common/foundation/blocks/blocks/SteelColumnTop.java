/*
 * Forms the invisible upper cell of a steel column. It takes facing and paired removal from
 * SteelColumnBlock but draws nothing, creates no block entity, and has a box that reaches down
 * through the lower cell.
 */
package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class SteelColumnTop extends SteelColumnBlock {
    /**
     * The box spans y -16 to 16, so from the top cell it covers the same two-block column as the
     * lower cell's 0 to 32 box.
     */
    private static final VoxelShape SHAPE = Block.box(0.0, -16.0, 0.0, 16.0, 16.0, 16.0);

    public SteelColumnTop(Properties properties) {
        super(properties);
    }
    @Override
    public @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        return RenderShape.INVISIBLE;
    }

    @Override
    public @NotNull VoxelShape getShape(@NotNull BlockState pState, @NotNull BlockGetter block, @NotNull BlockPos pos, @NotNull CollisionContext context) {
        return SHAPE;
    }

    @Override
    @Nullable
    public BlockEntity newBlockEntity(BlockPos pos, BlockState pState) {
        // Returning null overrides the parent, so no SteelColumnEntity exists here; only the lower
        // cell holds the link set in setPlacedBy.
        return null;
    }
}
