/*
 * Block entity whose role is to open the scrap box menu for a player. It holds no items or data of
 * its own, so the menu is built from the window id and the player's inventory alone.
 */
package com.gartevan.nukacraft.common.foundation.entities.blocks;

import com.gartevan.nukacraft.common.foundation.container_menu.ScrapBoxMenu;
import com.gartevan.nukacraft.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ScrapBoxEntity extends BlockEntity implements MenuProvider {

	public ScrapBoxEntity(BlockPos pWorldPosition, BlockState pBlockState) {
		super(ModBlockEntities.SCRAP_BOX_ENTITY.get(), pWorldPosition, pBlockState);

	}

	@Override
	public Component getDisplayName() {
		// The title is a literal string rather than a translation key, so it is not localized.
		return Component.literal("Scrap Box PLACEHOLDER");
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int i, Inventory inventory, Player player) {
		// Only the window id and inventory reach the menu; the player argument is not passed on.
		return new ScrapBoxMenu(i, inventory);
	}
}
