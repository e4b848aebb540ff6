// Stand-in for Minecraft's PlaceOnWaterBlockItem: a block item used in the air, that sets its block on top of the water the player looks at.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class PlaceOnWaterBlockItem extends BlockItem {
    /** How far the player reaches, in blocks. */
    private static final double REACH = 4.5;

    public PlaceOnWaterBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    /** Used on a block, it does nothing: the block goes on water only. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        return InteractionResult.PASS;
    }

    /** Follows the player's look from the eyes; when the first block it meets is water, the block goes on its top face. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Vec3 eye = player.getEyePosition();
        Vec3 look = player.getLookAngle();
        for (double distance = 0; distance <= REACH; distance += 0.1) {
            Vec3 point = eye.add(look.scale(distance));
            BlockPos pos = BlockPos.containing(point.x, point.y, point.z);
            BlockState state = level.getBlockState(pos);
            if (state.isAir()) {
                continue;
            }
            // Any block holding fluid ends the walk here, flowing or not; the game's look trace
            // stops only at source fluid.
            if (state.getFluidState().isEmpty()) {
                break;
            }
            BlockHitResult top = new BlockHitResult(Vec3.atCenterOf(pos.above()), Direction.UP, pos.above(), false);
            return new InteractionResultHolder<>(super.useOn(new UseOnContext(player, hand, top)), stack);
        }
        return InteractionResultHolder.pass(stack);
    }
}
