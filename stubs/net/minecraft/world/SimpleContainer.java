// Stand-in for Minecraft's SimpleContainer: a fixed number of item slots in memory.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final java.util.List<ContainerListener> listeners = new java.util.ArrayList<>();

    public SimpleContainer(int size) {
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    public void addListener(ContainerListener listener) {
        listeners.add(listener);
    }

    public NonNullList<ItemStack> getItems() {
        return items;
    }

    /** Tells each listener that the slots changed. */
    @Override
    public void setChanged() {
        listeners.forEach(listener -> listener.containerChanged(this));
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack taken = getItem(slot).split(amount);
        setChanged();
        return taken;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack stack = getItem(slot);
        items.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // There is no clamp to the maximum stack size here, unlike Minecraft's SimpleContainer.
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public void clearContent() {
        // Listeners aren't told of the clear here, unlike Minecraft, which calls setChanged.
        items.clear();
    }
}
