package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

import org.jetbrains.annotations.Nullable;

/**
 * The plain block of a furniture block entity (fridges, vending machine, generator, scrap box,
 * workbench, power armour station): it faces the player who placed it, places its block entity
 * and leaves the drawing to that entity's model.
 */
public class ModelEntityBlock extends BaseEntityBlock {
    /**
     * Six-way, as the fridge's sounds read BarrelBlock.FACING; placement only sets the four sides.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    private final BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity;

    public ModelEntityBlock(Properties properties, BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity) {
        super(properties);
        this.blockEntity = blockEntity;
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, net.minecraft.core.Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return simpleCodec(properties -> new ModelEntityBlock(properties, blockEntity));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity.create(pos, state);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}
