package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * The plain block of a furniture block entity (fridges, vending machine, generator, scrap box,
 * workbench, power armour station): it faces the player who placed it, places its block entity,
 * leaves the drawing to that entity's model and, where the entity has a menu, opens it on use.
 */
public class ModelEntityBlock extends BaseEntityBlock {
    /**
     * Six-way, as the fridge's sounds read BarrelBlock.FACING; placement only sets the four sides.
     */
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    /**
     * The codec reuses this factory, so a block rebuilt by the codec makes the same block entity
     * type.
     */
    private final BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity;

    public ModelEntityBlock(Properties properties, BlockEntityType.BlockEntitySupplier<? extends BlockEntity> blockEntity) {
        super(properties);
        this.blockEntity = blockEntity;
        // FACING must have a value here because createBlockStateDefinition adds it to every state.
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

    /**
     * Opens the block entity's menu, if it has one, for the player who used the block.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Block entities that are not menu providers open nothing. PASS lets the use fall through
        // as if the block did nothing.
        if (!(level.getBlockEntity(pos) instanceof MenuProvider menuProvider)) {
            return InteractionResult.PASS;
        }
        // The menu opens only on the server. The client still reports success so the hand swings
        // without waiting for it.
        if (player instanceof ServerPlayer serverPlayer) {
            // The writer runs on every open. Subclasses put whatever their client menu reads into
            // this buffer.
            serverPlayer.openMenu(menuProvider, buffer -> writeMenuData(serverPlayer, pos, buffer));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    /**
     * What the client's menu reads when it opens; the furniture menus read nothing.
     */
    protected void writeMenuData(ServerPlayer player, BlockPos pos, RegistryFriendlyByteBuf buffer) {
    }

    /**
     * A block entity that holds items (the modern fridge) drops them when the block is broken or replaced, as a barrel does.
     */
    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // This must run before super.onRemove, which takes the block entity away. It drops
        // contents only when the block itself changes, not when only this block's state changes.
        Containers.dropContentsOnDestroy(state, newState, level, pos);
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // The block draws no model of its own; all drawing comes from the block entity's renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Faces back toward the placer: a player looking north gets FACING south.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }
}
