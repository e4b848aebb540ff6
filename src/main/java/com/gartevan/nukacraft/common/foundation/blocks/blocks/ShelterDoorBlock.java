/*
 * A block-entity door whose state holds the drill's FACING and OPEN; it starts closed, facing
 * north. doorInteract flips OPEN and writes the new state back to the level. getCollisionShape
 * reads that flag to drop the collision box while the door is open. Placement takes the player's
 * horizontal facing, and the GearDoorEntity's model does all the drawing.
 */
package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.mojang.serialization.MapCodec;
import com.gartevan.nukacraft.common.foundation.entities.blocks.GearDoorEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * The shelter's gear door, drawn by its GearDoorEntity. The drill above drives it through
 * doorInteract; an open door lets everything through.
 */
public class ShelterDoorBlock extends BaseEntityBlock {
    public static final MapCodec<ShelterDoorBlock> CODEC = simpleCodec(ShelterDoorBlock::new);
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public ShelterDoorBlock(Properties properties) {
        super(properties);
        // FACING is ShelterDrillBlock's own property object, so the door and the drill share one
        // facing property.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(ShelterDrillBlock.FACING, Direction.NORTH)
                .setValue(OPEN, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * Opens a closed door and closes an open one.
     */
    public void doorInteract(BlockState state, Level level, BlockPos pos) {
        // The caller must pass the block's current state, since the flip is computed from it; a
        // stale state would write back the wrong value. Flag 3 notifies neighbours and sends the
        // change to clients.
        level.setBlock(pos, state.setValue(OPEN, !state.getValue(OPEN)), 3);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Only collision is cleared. The outline shape is not overridden, so an open door can
        // still be targeted.
        return state.getValue(OPEN) ? Shapes.empty() : super.getCollisionShape(state, level, pos, context);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new GearDoorEntity(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ShelterDrillBlock.FACING, OPEN);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // The block itself draws no baked model; only the block entity's renderer draws it.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Without getOpposite, the door faces the same way as the player who placed it, unlike the
        // terminal, which turns toward the player.
        return this.defaultBlockState().setValue(ShelterDrillBlock.FACING, context.getHorizontalDirection());
    }
}
