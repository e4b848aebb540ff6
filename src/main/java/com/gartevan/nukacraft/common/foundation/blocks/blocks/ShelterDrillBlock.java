package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import com.mojang.serialization.MapCodec;
import com.gartevan.nukacraft.common.foundation.entities.blocks.ShelterDrillEntity;
import com.gartevan.nukacraft.common.registry.ModSounds;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Main block of a six-block drill: this block plus five invisible ShelterDrillSupport parts laid
 * out by getMultiBlockPositions. It keeps FACING and an OPEN flag, which interact toggles.
 */
public class ShelterDrillBlock extends BaseEntityBlock {
    public static final MapCodec<ShelterDrillBlock> CODEC = simpleCodec(ShelterDrillBlock::new);
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;
    private static final Map<BlockState, VoxelShape> SHAPES = new HashMap<>();

    public ShelterDrillBlock(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH)
                .setValue(OPEN, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    /**
     * The outline covers the whole footprint from this one block, so it reaches past the 0..16
     * cube. Results are cached per BlockState, so there are at most eight entries (four facings ×
     * OPEN); OPEN does not change the shape.
     */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPES.computeIfAbsent(state, this::calculateShape);
    }

    /**
     * Box units are pixels, with 16 equal to one block. For example, box(-16, 0, 0, 0, 16, 16) is
     * the cell one block west. Each facing's boxes must cover the same cells that
     * getMultiBlockPositions fills.
     */
    private VoxelShape calculateShape(BlockState state) {
        Direction facing = state.getValue(FACING);

        // Base shape for the basic part
        VoxelShape baseShape = box(0, 0, 0, 16, 16, 16);

        // Define additional shapes according to the facing direction
        List<VoxelShape> shapes = new ArrayList<>();
        shapes.add(baseShape);

        // Adjust the shapes based on the direction the block is facing
        switch (facing) {
            // For NORTH the extra cells are west, north 1 and 2, and west plus north 1 and 2.
            // These match positions[1..5].
            case NORTH -> {
                shapes.add(box(-16, 0, 0, 0, 16, 16));      // Left
                shapes.add(box(0, 0, -16, 16, 16, 0));      // Top needs to be moved 1 block
                shapes.add(box(0, 0, -32, 16, 16, -16));    // Top needs to be moved 2 blocks
                shapes.add(box(-16, 0, -16, 0, 16, 0));     // Left needs to be moved 1 block
                shapes.add(box(-16, 0, -32, 0, 16, -16));   // Left needs to be moved 2 blocks


            }
            case SOUTH -> {
                shapes.add(box(16, 0, 0, 32, 16, 16));      // Right
                shapes.add(box(0, 0, 16, 16, 16, 32));      // Top needs to be moved 1 block
                shapes.add(box(0, 0, 32, 16, 16, 48));      // Top needs to be moved 2 blocks
                shapes.add(box(16, 0, 16, 32, 16, 32));     // Right needs to be moved 1 block
                shapes.add(box(16, 0, 32, 32, 16, 48));     // Right needs to be moved 2 blocks
            }
            case WEST -> {
                shapes.add(box(0, 0, 16, 16, 16, 32));      // Top needs to be moved 1 block
                shapes.add(box(-16, 0, 0, 0, 16, 16));      // Left needs to be moved 1 block
                shapes.add(box(-32, 0, 0, -16, 16, 16));    // Left needs to be moved 2 blocks
                shapes.add(box(-16, 0, 16, 0, 16, 32));     // Top needs to be moved 1 block , left needs to be moved 1 block
                shapes.add(box(-32, 0, 16, -16, 16, 32));   // Top needs to be moved 1 block , left need to be moved 2 blocks

            }
            case EAST -> {
                shapes.add(box(0, 0, -16, 16, 16, 0));      // Top needs to be moved 1 block
                shapes.add(box(16, 0, 0, 32, 16, 16));      // Right needs to be moved 1 block
                shapes.add(box(32, 0, 0, 48, 16, 16));      // First Right need to be moved 2 blocks
                shapes.add(box(16, 0, -16, 32, 16, 0));     // Top needs to be moved 1 block , right needs to be moved 1 block
                shapes.add(box(32, 0, -16, 48, 16, 0));     // Top needs to be moved 1 block , right need to be moved 2 blocks

            }
            default -> {
                // Default shape when no direction is set
            }
        }

        // Combine the shapes using Shapes.join
        return shapes.stream().reduce((v1, v2) -> Shapes.join(v1, v2, BooleanOp.OR)).orElse(Shapes.block());
    }

    // Find the coordinates of the door based on the direction the block is facing
    private BlockPos findTargetBlockPosition(BlockPos pos, Direction facing) {
        BlockPos targetPos;
        switch (facing) {
            // The door sits three blocks below, shifted sideways and forward depending on the
            // facing. For example, drill facing NORTH at (10, 64, 10) gives the door at (11, 61,
            // 12).
            case NORTH -> targetPos = new BlockPos(pos.getX() + 1, pos.getY() - 3, pos.getZ() + 2);
            case SOUTH -> targetPos = new BlockPos(pos.getX() - 1, pos.getY() - 3, pos.getZ() - 2);
            case WEST -> targetPos = new BlockPos(pos.getX() + 2, pos.getY() - 3, pos.getZ() - 1);
            case EAST -> targetPos = new BlockPos(pos.getX() - 2, pos.getY() - 3, pos.getZ() + 1);
            default -> targetPos = pos;  // If there is no movement, retain the current position.
        }
        return targetPos;
    }

    /**
     * Does nothing on the client and nothing unless a ShelterDoorBlock with the same FACING is at
     * the target cell.
     */
    public void interact(BlockState state, Level level, BlockPos pos) {
        if (!level.isClientSide()) {
            // Определяем позицию для взаимодействия
            BlockPos targetPos = findTargetBlockPosition(pos, state.getValue(FACING));

            BlockState targetState = level.getBlockState(targetPos);
            if (!targetState.isAir() && targetState.getBlock() instanceof ShelterDoorBlock) {
                // Проверяем направление
                Direction currentFacing = state.getValue(FACING);
                Direction targetFacing = targetState.getValue(FACING);

                // The door is only driven when both face the same way. A door in the right cell
                // but turned differently is ignored.
                if (currentFacing.equals(targetFacing)) {
                    // Если ориентация совпадает, взаимодействуем с дверью
                    ((ShelterDoorBlock) targetState.getBlock()).doorInteract(targetState, level, targetPos);

                    var newOpenState = !state.getValue(BlockStateProperties.OPEN);
                    // This changes only OPEN on the same block. The state.is(newState.getBlock())
                    // guard in onRemove keeps the change from tearing down the support parts. Flag
                    // 3 notifies neighbours and sends the change to clients.
                    level.setBlock(pos, state.setValue(BlockStateProperties.OPEN, newOpenState), 3);

                    level.playSound(null, pos, ModSounds.VAULT_DOOR_INTERACT.get(), SoundSource.BLOCKS, 0.1f, 1);
                }
            }
        }
    }

    @Override
    public VoxelShape getOcclusionShape(BlockState pState, BlockGetter level, BlockPos pos) {
        return super.getOcclusionShape(pState, level, pos);
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos blockPos, BlockState blockState) {
        return new ShelterDrillEntity(blockPos, blockState);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, OPEN);
    }

    @Override
    public RenderShape getRenderShape(BlockState pState) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState()
                .setValue(FACING, context.getHorizontalDirection())
                .setValue(OPEN, false);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.setPlacedBy(level, pos, state, placer, stack);

        // Parts are placed only on the server. The client receives them through the block updates.
        if (!level.isClientSide) {
            Direction facing = state.getValue(FACING);

            // Получаем состояние для деталей
            BlockState partState = ModBlocks.SHELTER_DRILL_SUPPORT.get().defaultBlockState()
                    .setValue(ShelterDrillSupport.FACING, facing);

            // Определяем позиции для всех деталей сразу
            BlockPos[] positions = getMultiBlockPositions(pos, facing);

            // Starts at 1 because positions[0] is this main block.
            for (int i = 1; i < positions.length; i++) {
                BlockPos partPos = positions[i];

                // Проверяем возможность размещения детали
                if (!canPlacePart(level, partPos)) {
                    // One blocked cell cancels the whole drill and drops it as an item. Its
                    // onRemove then clears any supports already placed in earlier iterations.
                    level.destroyBlock(pos, true);
                    return;
                }

                // Размещаем деталь
                level.setBlock(partPos, partState, 3);
            }
        }
    }

    /**
     * Air, replaceable blocks and plants (BushBlock) count as free. Those cells are overwritten by
     * a support.
     */
    private boolean canPlacePart(Level level, BlockPos pos) {
        BlockState existingState = level.getBlockState(pos);
        return existingState.isAir() ||
                existingState.canBeReplaced() ||
                existingState.getBlock() instanceof BushBlock;
    }

    /**
     * Index 0 is the main block. The others reach up to two blocks toward FACING and one block to
     * its counter-clockwise side. For example, main at (0, 64, 0) facing NORTH gives (0,64,-1),
     * (0,64,-2), (-1,64,0), (-1,64,-1), (-1,64,-2). ShelterDrillSupport.getAllMultiBlockPositions
     * and findMainBlock assume this same layout and order.
     */
    private BlockPos[] getMultiBlockPositions(BlockPos mainPos, Direction facing) {
        BlockPos[] positions = new BlockPos[6]; // 5 дополнительных блоков + основной
        positions[0] = mainPos;

        switch (facing) {
            case NORTH -> {
                positions[1] = mainPos.north();     // Top needs to be moved 1 block
                positions[2] = mainPos.north(2);    // Top needs to be moved 2 blocks
                positions[3] = mainPos.west();      // Left needs to be moved 1 block
                positions[4] = mainPos.north().west();  // Top needs to be moved 1 block, left needs to be moved 1 block
                positions[5] = mainPos.north(2).west(); // Top needs to be moved 2 blocks, left needs to be moved 1 block
            }
            case SOUTH -> {
                positions[1] = mainPos.south();
                positions[2] = mainPos.south(2);
                positions[3] = mainPos.east();
                positions[4] = mainPos.south().east();
                positions[5] = mainPos.south(2).east();
            }
            case EAST -> {
                positions[1] = mainPos.east();
                positions[2] = mainPos.east(2);
                positions[3] = mainPos.north();
                positions[4] = mainPos.east().north();
                positions[5] = mainPos.east(2).north();
            }
            case WEST -> {
                positions[1] = mainPos.west();
                positions[2] = mainPos.west(2);
                positions[3] = mainPos.south();
                positions[4] = mainPos.west().south();
                positions[5] = mainPos.west(2).south();
            }
        }

        return positions;
    }


    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Skips teardown when only the state changes, such as OPEN or FACING on the same block.
        if (!state.is(newState.getBlock())) {
            Direction facing = state.getValue(FACING);
            BlockPos[] positions = getMultiBlockPositions(pos, facing);

            // Удаляем все детали, кроме основного блока
            for (int i = 1; i < positions.length; i++) {
                BlockPos partPos = positions[i];
                BlockState partState = level.getBlockState(partPos);
                // Only cells still holding a support are cleared, without drops, so foreign blocks
                // in the footprint are left alone.
                if (partState.getBlock() instanceof ShelterDrillSupport) {
                    level.destroyBlock(partPos, false);
                }
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    @Override
    public BlockState rotate(BlockState pState, Rotation pRotation) {
        return pState.setValue(FACING, pRotation.rotate(pState.getValue(FACING)));
    }

    @Override
    public BlockState mirror(BlockState pState, Mirror pMirror) {
        return pState.rotate(pMirror.getRotation(pState.getValue(FACING)));
    }
}
