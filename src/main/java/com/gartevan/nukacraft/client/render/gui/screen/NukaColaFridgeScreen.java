/*
 * Sets up the client screen for the Nuka-Cola fridge menu by reusing the furnace screen's layout,
 * smelting recipe book and progress drawing, with its own background texture.
 */
package com.gartevan.nukacraft.client.render.gui.screen;

import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.foundation.container_menu.NukaColaFridgeMenu;

import net.minecraft.client.gui.screens.inventory.AbstractFurnaceScreen;
import net.minecraft.client.gui.screens.recipebook.SmeltingRecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class NukaColaFridgeScreen extends AbstractFurnaceScreen<NukaColaFridgeMenu> {

	/**
	 * Drawn as the background behind the furnace-style slots and progress sprites.
	 */
	private static final ResourceLocation TEXTURE = Resources.nukaResource("textures/gui/screens/nuka_cola_fridge.png");

	public NukaColaFridgeScreen(NukaColaFridgeMenu pMenu, Inventory inventory, Component name) {
		// The vanilla furnace sprites are passed where the furnace screen takes its lit and burn
		// progress sprites.
		super(pMenu, new SmeltingRecipeBookComponent(), inventory, name, TEXTURE,
				ResourceLocation.tryParse("container/furnace/lit_progress"),
				ResourceLocation.tryParse("container/furnace/burn_progress"));
	}
}
