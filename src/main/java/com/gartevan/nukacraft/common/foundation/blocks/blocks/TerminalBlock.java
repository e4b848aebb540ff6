/*
 * A plain block with no block entity: its only state is the horizontal FACING, set at placement.
 * Using it hands the block's position to the client screen code. On the server the use does
 * nothing beyond returning the success result.
 */
package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.gartevan.nukacraft.client.ClientScreens;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * A shelter terminal, standing or on a wall, facing the player who placed it.
 */
public class TerminalBlock extends Block {
    public static final MapCodec<TerminalBlock> CODEC = simpleCodec(TerminalBlock::new);
    /**
     * HORIZONTAL_FACING allows only the four sides, unlike the six-way FACING of ModelEntityBlock.
     */
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public TerminalBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any().setValue(FACING, net.minecraft.core.Direction.NORTH));
    }

    @Override
    protected MapCodec<? extends TerminalBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is where the player looks, so its opposite turns the front toward
        // them: a player looking north places a south-facing terminal.
        return this.defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    /**
     * Using the terminal opens the door control screen on the client, which sends the door
     * terminal packet for this position once its scan ends.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the client opens the screen; the server takes no action of its own.
        if (level.isClientSide()) {
            ClientScreens.openDoorControl(pos);
        }
        // SUCCESS on the client, so the hand swings there, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide());
    }
}
