// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots over containers, with shift-click moves.
package net.minecraft.world.inventory;

import org.jetbrains.annotations.Nullable;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final java.util.List<Slot> slots = new java.util.ArrayList<>();
    public final int containerId;
    @Nullable
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void removed(Player player) {
    }

    public void broadcastChanges() {
        synchronizeSlotsToRemote();
    }

    /**
     * Moves the stack into the slots from start (inclusive) to end (exclusive): first onto matching
     * stacks, then into empty slots. Returns whether anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            int i = reverse ? end - 1 : start;
            while (!stack.isEmpty() && (reverse ? i >= start : i < end)) {
                Slot slot = slots.get(i);
                ItemStack there = slot.getItem();
                if (!there.isEmpty() && ItemStack.isSameItemSameComponents(stack, there)) {
                    int max = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize());
                    int total = there.getCount() + stack.getCount();
                    if (total <= max) {
                        stack.setCount(0);
                        there.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (there.getCount() < max) {
                        stack.shrink(max - there.getCount());
                        there.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = Math.min(slot.getMaxStackSize(), stack.getMaxStackSize());
                    slot.set(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    if (stack.isEmpty()) {
                        break;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /** The stack held on the mouse cursor while this menu is open. */
    private ItemStack carried = ItemStack.EMPTY;

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    /** Where the server menu sends its contents; null on the client and before the menu is opened. */
    @Nullable
    private ContainerSynchronizer synchronizer;
    private final java.util.List<ItemStack> remoteSlots = new java.util.ArrayList<>();
    private ItemStack remoteCarried = ItemStack.EMPTY;

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        sendAllDataToRemote();
    }

    /** Sends every slot and the carried stack, as when the menu opens. */
    public void sendAllDataToRemote() {
        remoteSlots.clear();
        for (Slot slot : slots) {
            remoteSlots.add(slot.getItem().copy());
        }
        remoteCarried = getCarried().copy();
        if (synchronizer != null) {
            synchronizer.sendInitialData(this, java.util.List.copyOf(remoteSlots), remoteCarried.copy());
        }
    }

    /** Sends the slots (and carried stack) that changed since they were last sent. */
    private void synchronizeSlotsToRemote() {
        if (synchronizer == null) {
            return;
        }
        for (int i = 0; i < slots.size(); i++) {
            ItemStack now = slots.get(i).getItem();
            if (i >= remoteSlots.size() || !sameStack(remoteSlots.get(i), now)) {
                ItemStack sent = now.copy();
                if (i >= remoteSlots.size()) remoteSlots.add(sent); else remoteSlots.set(i, sent);
                synchronizer.sendSlotChange(this, i, sent.copy());
            }
        }
        if (!sameStack(remoteCarried, getCarried())) {
            remoteCarried = getCarried().copy();
            synchronizer.sendCarriedChange(this, remoteCarried.copy());
        }
    }

    private static boolean sameStack(ItemStack a, ItemStack b) {
        return a.getCount() == b.getCount() && (a.isEmpty() && b.isEmpty() || ItemStack.isSameItemSameComponents(a, b));
    }
}
