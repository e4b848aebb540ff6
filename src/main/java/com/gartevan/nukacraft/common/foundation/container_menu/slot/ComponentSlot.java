/*
 * Menu slot bound to one crafting component of a scrap box. Reads and writes bypass the
 * container's index lookup and call the capability handler with the slot's own component, so
 * amounts are not limited to the container's 64-unit view.
 */
package com.gartevan.nukacraft.common.foundation.container_menu.slot;

import api.component.CraftingComponent;

import com.gartevan.nukacraft.common.foundation.container_menu.container.ScrapBoxContainer;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public class ComponentSlot extends Slot {

	private final ScrapBoxContainer scrapBoxContainer;
	public final CraftingComponent craftingComponent;

	public ComponentSlot(ScrapBoxContainer scrapBoxContainer, CraftingComponent craftingComponent, int x, int y) {
		// The slot index handed to the parent is the component name's hash code, not a running
		// position.
		super(scrapBoxContainer, craftingComponent.name.hashCode(), x, y);
		this.scrapBoxContainer = scrapBoxContainer;
		this.craftingComponent = craftingComponent;
	}

	/**
	 * Uncapped stored amount, unlike the container view, which limits counts to 64.
	 */
	public ItemStack getItemFull() {
		return this.scrapBoxContainer.handler().getComponent(craftingComponent);
	}

	@Override
	public void set(ItemStack itemStack) {
		// Stacks of any other item are ignored; a matching stack's count replaces the stored
		// amount rather than adding to it.
		if(!itemStack.is(craftingComponent.base())) return;
		scrapBoxContainer.handler().setComponent(craftingComponent, itemStack.getCount());
	}

	@Override
	@NotNull
	public ItemStack remove(int amount) {
		// The handler decides how much can come out; its result is returned as is.
		return scrapBoxContainer.handler().extractComponent(craftingComponent, amount);
	}

	/**
	 * Inserts amount units and shrinks the given stack by amount. A stack of the wrong item comes
	 * back unchanged.
	 */
	@NotNull
	public ItemStack safeInsert(ItemStack itemStack, int amount) {
		if(!itemStack.is(craftingComponent.base())) return itemStack;
		scrapBoxContainer.handler().insertComponent(craftingComponent, amount);
		itemStack.shrink(amount);
		return itemStack;
	}
}
