// Stand-in for Minecraft's StandingAndWallBlockItem: places the wall block on a side face, else the standing one.
package net.minecraft.world.item;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class StandingAndWallBlockItem extends BlockItem {
    protected final Block wallBlock;
    private final Direction attachmentDirection;

    public StandingAndWallBlockItem(Block block, Block wallBlock, Properties properties, Direction attachmentDirection) {
        super(block, properties);
        this.wallBlock = wallBlock;
        this.attachmentDirection = attachmentDirection;
        BY_BLOCK.putIfAbsent(wallBlock, this);
    }

    @Override
    protected BlockState getPlacementState(BlockPlaceContext context) {
        // Only the clicked face decides here, while Minecraft tries the player's look directions
        // against the attachment direction.
        boolean onSide = context.getClickedFace().getStepY() == 0;
        if (onSide) {
            BlockState wall = wallBlock.getStateForPlacement(context);
            if (wall != null && wall.canSurvive(context.getLevel(), context.getClickedPos())) {
                return wall;
            }
        }
        return super.getPlacementState(context);
    }
}
