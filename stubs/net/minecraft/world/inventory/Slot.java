// Stand-in for Minecraft's Slot: one container slot as a menu shows it.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;
    public int index;
    public final int x;
    public final int y;

    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
        this.x = x;
        this.y = y;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public int getContainerSlot() {
        return slot;
    }

    public ItemStack remove(int amount) {
        return container.removeItem(slot, amount);
    }

    public int getMaxStackSize() {
        // Fixed at 99 in this stub; Minecraft's Slot asks its container for the limit.
        return 99;
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    public void onTake(net.minecraft.world.entity.player.Player player, ItemStack stack) {
        setChanged();
    }

    public boolean mayPickup(net.minecraft.world.entity.player.Player player) {
        return true;
    }

    /** NeoForge: the slot's index in its container. */
    public int getSlotIndex() {
        return slot;
    }
}
