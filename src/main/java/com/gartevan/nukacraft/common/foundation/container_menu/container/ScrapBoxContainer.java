/*
 * Adapts a scrap box capability handler to the vanilla Container interface so menu slots can read
 * component stacks by numeric component id. Reads go through the handler. The remove, set, changed
 * and clear methods here return empty or do nothing, so writes must go to the handler directly, as
 * ComponentSlot does.
 */
package com.gartevan.nukacraft.common.foundation.container_menu.container;

import api.capability.scrapbox.IScrapBoxHandler;

import com.gartevan.nukacraft.common.registry.ModCraftingComponents;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public record ScrapBoxContainer(IScrapBoxHandler handler) implements Container {

    @Override
    public int getContainerSize() {
        // One container index per registered crafting component.
        return ModCraftingComponents.getComponentAmount();
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    @NotNull
    public ItemStack getItem(int componentId) {
        var stack = handler.getComponent(ModCraftingComponents.getComponent(componentId));
        // Caps the displayed count at one full stack, e.g. a handler holding 150 units shows 64;
        // ComponentSlot.getItemFull reads the handler directly when the uncapped amount is needed.
        stack.setCount(Math.min(64, stack.getCount()));
        return stack;
    }

    @Override
    @NotNull
    public ItemStack removeItem(int componentId, int amount) {
        return ItemStack.EMPTY;
    }

    @Override
    @NotNull
    public ItemStack removeItemNoUpdate(int componentId) {
        return ItemStack.EMPTY;
    }

    @Override
    public void setItem(int componentId, @NotNull ItemStack stack) {

    }

    @Override
    public void setChanged() {

    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return true;
    }

    @Override
    public void clearContent() {

    }
}
