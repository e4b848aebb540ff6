package com.gartevan.nukacraft.common.foundation.blocks.blocks;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Invisible filler part of a shelter drill. Its FACING is the drill's facing, copied in at
 * placement, and is used to locate the main block.
 */
public class ShelterDrillSupport extends Block {
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    public ShelterDrillSupport(Properties properties) {
        super(properties);
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    /**
     * Tries the inverse of each offset from getMultiBlockPositions, including this cell itself. It
     * returns the first candidate in list order that holds a ShelterDrillBlock whose other footprint
     * cells hold supports of the same facing, or null if none does.
     */
    @Nullable
    private BlockPos findMainBlock(Level level, BlockPos partPos, Direction facing) {
        // Check all possible positions of the main block depending on the direction
        List<BlockPos> possiblePositions = new ArrayList<>();

        switch (facing) {
            case NORTH -> {
                possiblePositions.add(partPos);                  // This itself is the main one
                possiblePositions.add(partPos.east());          // Mainly 1 block east
                possiblePositions.add(partPos.south());         // Mainly 1 block south
                possiblePositions.add(partPos.south(2));        // Mainly 2 blocks to the south
                possiblePositions.add(partPos.east().south());  // Main 1 block east and south
                possiblePositions.add(partPos.east().south(2)); // Mainly 1 block east and 2 blocks south
            }
            case SOUTH -> {
                possiblePositions.add(partPos);                  // This itself is the main one
                possiblePositions.add(partPos.west());          // Main 1 block west
                possiblePositions.add(partPos.north());         // 1 block north main
                possiblePositions.add(partPos.north(2));        // Mainly 2 blocks north
                possiblePositions.add(partPos.west().north());  // Mainly 1 block west and 1 block north
                possiblePositions.add(partPos.west().north(2)); // Mainly 1 block west and 2 blocks north
            }
            case WEST -> {
                possiblePositions.add(partPos);                 // This itself is the main one
                possiblePositions.add(partPos.north());         // Mainly 1 block north
                possiblePositions.add(partPos.east());          // 1 block east main
                possiblePositions.add(partPos.east(2));         // Mainly 2 blocks east
                possiblePositions.add(partPos.north().east());  // Main 1 block north and east
                possiblePositions.add(partPos.north().east(2)); // Main 1 block north and 2 blocks east
            }
            case EAST -> {
                possiblePositions.add(partPos);                 // This itself is the main one
                possiblePositions.add(partPos.south());         // Mainly 1 block south
                possiblePositions.add(partPos.west());          // Main 1 block west
                possiblePositions.add(partPos.west(2));         // Mainly 2 blocks west
                possiblePositions.add(partPos.south().west());  // Main 1 block south and west
                possiblePositions.add(partPos.south().west(2)); // Main 1 block south and 2 blocks west
            }
        }

        // Checking all possible positions of the main block
        for (BlockPos possiblePos : possiblePositions) {
            // The block type is checked, and the candidate's footprint must hold this drill's supports.
            if (level.getBlockState(possiblePos).getBlock() instanceof ShelterDrillBlock
                    && ownsPart(level, possiblePos, partPos, facing)) {
                return possiblePos;
            }
        }

        return null;
    }

    private boolean ownsPart(Level level, BlockPos mainPos, BlockPos partPos, Direction facing) {
        for (BlockPos p : getAllMultiBlockPositions(mainPos, facing)) {
            if (p.equals(mainPos) || p.equals(partPos)) {
                continue;
            }
            BlockState s = level.getBlockState(p);
            if (!(s.getBlock() instanceof ShelterDrillSupport) || s.getValue(FACING) != facing) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // A state change on the same block does not count as removal.
        if (!state.is(newState.getBlock())) {
            Direction facing = state.getValue(FACING);

            // Find the main block
            BlockPos mainPos = findMainBlock(level, pos, facing);
            if (mainPos != null) {
                BlockState mainState = level.getBlockState(mainPos);
                // The main block is destroyed first, with drops, so the drill item comes back. Its
                // own onRemove already clears supports without drops.
                if (mainState.getBlock() instanceof ShelterDrillBlock) {
                    // Destroy the ShelterDrillBlock first
                    level.destroyBlock(mainPos, true);

                    // Get all positions
                    BlockPos[] allPositions = getAllMultiBlockPositions(mainPos, facing);

                    // Then destroy all ShelterDrillSupport
                    for (BlockPos partPos : allPositions) {
                        // Any supports still present after that cascade are removed without drops.
                        // The instanceof check skips cells that already hold something else.
                        if (!partPos.equals(mainPos) && level.getBlockState(partPos).getBlock() instanceof ShelterDrillSupport) {
                            level.removeBlock(partPos, false);
                        }
                    }
                }
            }
        }
        super.onRemove(state, level, pos, newState, isMoving);
    }

    /**
     * Nothing is drawn here. The visible drill comes from the main block's ENTITYBLOCK_ANIMATED
     * render shape.
     */
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    // Returns all multi-block positions, starting with the main block
    private BlockPos[] getAllMultiBlockPositions(BlockPos mainPos, Direction facing) {
        // Must stay identical to ShelterDrillBlock.getMultiBlockPositions in both offsets and
        // order.
        BlockPos[] positions = new BlockPos[6]; // 5 дополнительных блоков + основной
        positions[0] = mainPos;

        switch (facing) {
            case NORTH -> {
                positions[1] = mainPos.north();     // Top needs to be moved 1 block

                // Top needs to be moved 2 blocks
                positions[2] = mainPos.north(2);
                positions[3] = mainPos.west();       // Left needs to be moved 1 block

                positions[4] = mainPos.north().west();
                positions[5] = mainPos.north(2).west();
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
}
