/*
 * Opens a furnace-style menu of the cola fridge menu type that uses smelting recipes and the
 * furnace recipe book. Every argument goes straight to AbstractFurnaceMenu: the two-argument form
 * lets the base class make its own container and data, and the four-argument form uses the ones
 * the caller supplies.
 */
package com.gartevan.nukacraft.common.foundation.container_menu;

import com.gartevan.nukacraft.common.registry.NukaMenuTypes;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.RecipeBookType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.crafting.RecipeType;

public class NukaColaFridgeMenu extends AbstractFurnaceMenu {
    public NukaColaFridgeMenu(int containerId, Inventory playerInventory) {
        super(NukaMenuTypes.COLA_FRIDGE_MENU.get(), RecipeType.SMELTING, RecipeBookType.FURNACE, containerId, playerInventory);
    }

    public NukaColaFridgeMenu(int containerId, Inventory playerInventory, Container furnaceContainer, ContainerData furnaceData) {
        super(NukaMenuTypes.COLA_FRIDGE_MENU.get(), RecipeType.SMELTING, RecipeBookType.FURNACE, containerId, playerInventory, furnaceContainer, furnaceData);
    }

    /**
     * Network form: the buffer is never read, so the menu is built exactly as the two-argument
     * constructor builds it.
     */
    public NukaColaFridgeMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        this(id, inv);
    }
}
