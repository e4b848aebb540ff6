// Stand-in for Minecraft's BoneMealItem: grows a bonemealable block and uses one meal.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        if (applyBonemeal(context.getItemInHand(), level, context.getClickedPos(), context.getPlayer())) {
            return InteractionResult.sidedSuccess(level.isClientSide());
        }
        // Minecraft next tries to grow seagrass or coral in water and also shows growth particles;
        // this stub just passes.
        return InteractionResult.PASS;
    }

    public static boolean applyBonemeal(ItemStack stack, Level level, BlockPos pos, Player player) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof BonemealableBlock block && block.isValidBonemealTarget(level, pos, state)) {
            if (level instanceof ServerLevel serverLevel) {
                if (block.isBonemealSuccess(level, level.random, pos, state)) {
                    block.performBonemeal(serverLevel, level.random, pos, state);
                }
                stack.consume(1, player);
            }
            return true;
        }
        return false;
    }
}
