/*
 * Defines a glinting item that, used on a block, asks PlantMutationUtils whether that block has a
 * mutation and, if so, runs mutationSuccess there and consumes one reagent outside creative mode.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import com.gartevan.nukacraft.common.data.utils.PlantMutationUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class VioletReagent extends Item {
    public VioletReagent(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPos positionClicked = context.getClickedPos();
        BlockState state = context.getLevel().getBlockState(positionClicked);
        // The test uses the block type alone, so every state of a listed block qualifies.
        boolean isMutablePlant = PlantMutationUtils.hasMutation(state.getBlock());
        Player player = context.getPlayer();
        if (isMutablePlant) {
            PlantMutationUtils.mutationSuccess(state, positionClicked, context.getLevel());
            // Creative players keep the reagent; the player from the context must be non-null on
            // this path.
            if (!player.isCreative()) {
                context.getItemInHand().shrink(1);
            }
            return InteractionResult.SUCCESS;
        }
        // Blocks without a mutation give FAIL and leave the stack untouched.
        return InteractionResult.FAIL;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        // Always shows the enchantment glint, enchanted or not.
        return true;
    }
}
