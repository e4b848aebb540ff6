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

    /**
     * Empty here; Minecraft's removed returns or drops the carried stack when the menu closes.
     */
    public void removed(Player player) {
    }

    /**
     * Empty here; Minecraft's version sends changed slots and data values to the menu's listeners.
     */
    public void broadcastChanges() {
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
                    // Unlike Minecraft, which stops after filling one empty slot, this stub goes
                    // on to further empty slots until the stack is used up.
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
}
