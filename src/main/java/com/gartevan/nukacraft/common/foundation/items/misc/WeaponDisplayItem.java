/*
 * Defines a placement item for a given hanging entity type whose placement test depends only on
 * build height and the player's right to use the item at the spot.
 */
package com.gartevan.nukacraft.common.foundation.items.misc;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.decoration.HangingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HangingEntityItem;
import net.minecraft.world.item.ItemStack;

public class WeaponDisplayItem extends HangingEntityItem {
    @SuppressWarnings("unchecked")
    public WeaponDisplayItem(EntityType<? extends HangingEntity> type, Properties properties) {
        super(type, properties);
    }

    @Override
    protected boolean mayPlace(Player pPlayer, Direction pDirection, ItemStack pStack, BlockPos pPos) {
        // No facing check is made here, so any clicked face passes if the position is within build
        // height and mayUseItemAt allows it.
        return !pPlayer.level().isOutsideBuildHeight(pPos) && pPlayer.mayUseItemAt(pPos, pDirection, pStack);
    }
}
