package com.gartevan.nukacraft.common.foundation.container;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Utility helper for transferring items between a container menu and the player's inventory.
 */
public class ItemTransferHelper {

    /**
     * Transfers an item from the specified container slot to the player's inventory.
     * Automatically stacks with existing items if possible, otherwise finds an empty slot.
     *
     * @param menu      The container menu
     * @param slotIndex The index of the slot in the container to transfer from
     * @param count     The amount to transfer (0 or less for the full stack, otherwise at most this many)
     * @param player    The player receiving the item
     * @return true if any items were successfully transferred, false otherwise
     */
    public static boolean transferToPlayer(AbstractContainerMenu menu, int slotIndex, int count, Player player) {
        // Slot indices cover the whole menu, player slots included, not just the container part.
        if (slotIndex < 0 || slotIndex >= menu.slots.size()) {
            return false;
        }

        Slot slot = menu.slots.get(slotIndex);
        if (!slot.hasItem()) {
            return false;
        }

        ItemStack slotStack = slot.getItem();
        // A count of zero or below takes the whole stack; larger counts are clamped, so 64 on a
        // stack of 10 moves 10.
        int toTransfer = count <= 0 ? slotStack.getCount() : Math.min(count, slotStack.getCount());

        // Create a copy for insertion
        ItemStack extracted = slotStack.copy();
        extracted.setCount(toTransfer);

        // Try adding to player inventory
        Inventory inv = player.getInventory();
        // inv.add works on the copy and shrinks it by what fit; the container stack is only
        // reduced afterwards by that amount, so a failed insert loses nothing.
        boolean added = inv.add(extracted);

        if (added) {
            // Successfully added - remove from container
            slotStack.shrink(toTransfer);
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            }
            slot.setChanged();
            menu.broadcastChanges();
            return true;
        } else if (extracted.getCount() < toTransfer) {
            // Partially added
            int actuallyTransferred = toTransfer - extracted.getCount();
            slotStack.shrink(actuallyTransferred);
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            }
            slot.setChanged();
            menu.broadcastChanges();
            return true;
        }

        return false;
    }

    /**
     * Transfers an item from the player's inventory to the first available container slot.
     * Automatically stacks with existing items in the container if possible.
     *
     * @param menu        The container menu
     * @param playerSlotIndex The index of the slot in the player's inventory to transfer from
     * @param count       The amount to transfer (use -1 for full stack, otherwise exact amount)
     * @param player      The player transferring the item
     * @return true if any items were successfully transferred, false otherwise
     */
    public static boolean transferToContainer(AbstractContainerMenu menu, int playerSlotIndex, int count, Player player) {
        Inventory inv = player.getInventory();
        if (playerSlotIndex < 0 || playerSlotIndex >= inv.getContainerSize()) {
            return false;
        }

        ItemStack playerStack = inv.getItem(playerSlotIndex);
        if (playerStack.isEmpty()) {
            return false;
        }

        // Same rule as above: zero or below means the full stack, otherwise clamped to what the
        // player holds.
        int toTransfer = count <= 0 ? playerStack.getCount() : Math.min(count, playerStack.getCount());
        ItemStack toInsert = playerStack.copy();
        toInsert.setCount(toTransfer);

        // Try to stack with existing items first (only check container slots, not player inventory)
        int containerSlotCount = getContainerSlotCount(menu);
        for (int i = 0; i < containerSlotCount; i++) {
            Slot slot = menu.slots.get(i);
            ItemStack existing = slot.getItem();
            if (!existing.isEmpty() && ItemStack.isSameItemSameComponents(existing, toInsert) && slot.mayPlace(toInsert)) {
                // Space uses the slot's limit for this item, capped by the item's max stack size.
                int space = slot.getMaxStackSize(existing) - existing.getCount();
                if (space > 0) {
                    int moved = Math.min(space, toInsert.getCount());
                    existing.grow(moved);
                    toInsert.shrink(moved);
                    slot.setChanged();

                    if (toInsert.isEmpty()) {
                        break;
                    }
                }
            }
        }

        // If still have items, find first empty container slot
        if (!toInsert.isEmpty()) {
            for (int i = 0; i < containerSlotCount; i++) {
                Slot slot = menu.slots.get(i);
                if (!slot.hasItem() && slot.mayPlace(toInsert)) {
                    slot.set(toInsert.split(slot.getMaxStackSize(toInsert)));
                    slot.setChanged();
                    break;
                }
            }
        }

        // The player stack is only shrunk after placement, by what actually left the copy, so a
        // partial move keeps the rest with the player.
        int actuallyTransferred = toTransfer - toInsert.getCount();
        if (actuallyTransferred > 0) {
            // Shrink from player's inventory
            playerStack.shrink(actuallyTransferred);
            if (playerStack.isEmpty()) {
                inv.setItem(playerSlotIndex, ItemStack.EMPTY);
            }
            menu.broadcastChanges();
            return true;
        }

        return false;
    }

    /**
     * Transfers all items from the container to the player's inventory.
     *
     * @param menu   The container menu
     * @param player The player receiving items
     * @return The number of slots that were transferred
     */
    public static int takeAll(AbstractContainerMenu menu, Player player) {
        int containerSlotCount = getContainerSlotCount(menu);
        int transferred = 0;

        for (int i = 0; i < containerSlotCount; i++) {
            // Each container slot is tried once; a slot that only partly empties still counts as
            // transferred.
            if (transferToPlayer(menu, i, -1, player)) {
                transferred++;
            }
        }

        return transferred;
    }

    /**
     * Transfers all items from the player's inventory to the container.
     * Only transfers items from the main inventory (slots 9-35), not the hotbar, armor or offhand.
     *
     * @param menu   The container menu
     * @param player The player transferring items
     * @return The number of slots that were transferred
     */
    public static int storeAll(AbstractContainerMenu menu, Player player) {
        Inventory inv = player.getInventory();
        int transferred = 0;

        // Only transfer from main inventory (9-35)
        // Skip hotbar (0-8), armor slots (36-39) and offhand (40)
        for (int i = 9; i < 36; i++) {
            if (!inv.getItem(i).isEmpty()) {
                // Items that could not fit are skipped silently; the count only reflects slots
                // that moved at least one item.
                if (transferToContainer(menu, i, -1, player)) {
                    transferred++;
                }
            }
        }

        return transferred;
    }

    /**
     * Transfers an item from the player's inventory directly to a specific container slot.
     *
     * @param menu                The container menu
     * @param playerSlotIndex     The slot index in the player's inventory
     * @param targetContainerSlot The slot index in the container
     * @param count               The amount to transfer (use -1 for full stack)
     * @param player              The player transferring the item
     * @return true if any items were successfully transferred, false otherwise
     */
    public static boolean transferToContainerSlot(AbstractContainerMenu menu, int playerSlotIndex, int targetContainerSlot, int count, Player player) {
        Inventory inv = player.getInventory();
        if (playerSlotIndex < 0 || playerSlotIndex >= inv.getContainerSize()) {
            return false;
        }

        if (targetContainerSlot < 0 || targetContainerSlot >= menu.slots.size()) {
            return false;
        }

        ItemStack playerStack = inv.getItem(playerSlotIndex);
        if (playerStack.isEmpty()) {
            return false;
        }

        Slot targetSlot = menu.slots.get(targetContainerSlot);
        // mayPlace is checked on the full player stack before any count is chosen.
        if (!targetSlot.mayPlace(playerStack)) {
            return false;
        }

        int toTransfer = count <= 0 ? playerStack.getCount() : Math.min(count, playerStack.getCount());
        ItemStack toInsert = playerStack.copy();
        toInsert.setCount(toTransfer);

        if (targetSlot.hasItem()) {
            ItemStack existing = targetSlot.getItem();
            // An occupied target with a different item, or one that is already full, returns false
            // with nothing moved.
            if (ItemStack.isSameItemSameComponents(existing, toInsert)) {
                int space = targetSlot.getMaxStackSize(existing) - existing.getCount();
                if (space > 0) {
                    // Only what fits is moved: with 60 of 64 present and 10 offered, 4 move and 6
                    // stay with the player.
                    int moved = Math.min(space, toInsert.getCount());
                    existing.grow(moved);
                    playerStack.shrink(moved);

                    if (playerStack.isEmpty()) {
                        inv.setItem(playerSlotIndex, ItemStack.EMPTY);
                    }
                    targetSlot.setChanged();
                    menu.broadcastChanges();
                    return true;
                }
            }
            return false;
        } else {
            // An empty target takes the requested amount up to the slot's own stack limit.
            ItemStack toPlace = toInsert.copyWithCount(Math.min(toTransfer, targetSlot.getMaxStackSize(toInsert)));
            targetSlot.set(toPlace);
            playerStack.shrink(toPlace.getCount());

            if (playerStack.isEmpty()) {
                inv.setItem(playerSlotIndex, ItemStack.EMPTY);
            }
            targetSlot.setChanged();
            menu.broadcastChanges();
            return true;
        }
    }

    /**
     * Transfers an item from a specific container slot directly to the player's inventory.
     *
     * @param menu         The container menu
     * @param containerSlotIndex The slot index in the container
     * @param count        The amount to transfer (use -1 for full stack)
     * @param player       The player receiving the item
     * @return true if any items were successfully transferred, false otherwise
     */
    public static boolean transferFromContainerSlot(AbstractContainerMenu menu, int containerSlotIndex, int count, Player player) {
        if (containerSlotIndex < 0 || containerSlotIndex >= menu.slots.size()) {
            return false;
        }

        Slot slot = menu.slots.get(containerSlotIndex);
        if (!slot.hasItem()) {
            return false;
        }

        ItemStack slotStack = slot.getItem();
        // Same as transferToPlayer: the player gets what inv.add accepts and the slot loses only
        // that.
        int toTransfer = count <= 0 ? slotStack.getCount() : Math.min(count, slotStack.getCount());

        ItemStack extracted = slotStack.copy();
        extracted.setCount(toTransfer);

        Inventory inv = player.getInventory();
        boolean added = inv.add(extracted);

        if (added) {
            slotStack.shrink(toTransfer);
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            }
            slot.setChanged();
            menu.broadcastChanges();
            return true;
        } else if (extracted.getCount() < toTransfer) {
            int actuallyTransferred = toTransfer - extracted.getCount();
            slotStack.shrink(actuallyTransferred);
            if (slotStack.isEmpty()) {
                slot.set(ItemStack.EMPTY);
            }
            slot.setChanged();
            menu.broadcastChanges();
            return true;
        }

        return false;
    }

    /**
     * Gets a list of all non-empty slots in the container.
     *
     * @param menu The container menu
     * @return A list of SlotItem records containing slot index and item stack
     */
    public static List<SlotItem> getContainerItems(AbstractContainerMenu menu) {
        List<SlotItem> items = new ArrayList<>();
        int containerSlotCount = getContainerSlotCount(menu);

        for (int i = 0; i < containerSlotCount; i++) {
            Slot slot = menu.slots.get(i);
            if (slot.hasItem()) {
                // Stacks are copied so callers cannot change slot contents through the returned
                // list.
                items.add(new SlotItem(i, slot.getItem().copy()));
            }
        }

        return items;
    }

    /**
     * Gets a list of all non-empty slots in the player's inventory.
     *
     * @param player The player whose inventory to scan
     * @return A list of SlotItem records containing slot index and item stack
     */
    public static List<SlotItem> getPlayerItems(Player player) {
        List<SlotItem> items = new ArrayList<>();
        Inventory inv = player.getInventory();

        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (!stack.isEmpty()) {
                items.add(new SlotItem(i, stack.copy()));
            }
        }

        return items;
    }

    /**
     * Gets the number of container slots in the menu, excluding the standard 36 player inventory slots.
     *
     * @param menu The container menu
     * @return The number of container-specific slots
     */
    public static int getContainerSlotCount(AbstractContainerMenu menu) {
        // Standard player inventory is 27 main + 9 hotbar = 36 slots
        // Container slots are expected first, followed by the 36 player slots
        return Math.max(0, menu.slots.size() - 36);
    }

    /**
     * Represents an item in a specific slot.
     */
    public record SlotItem(int slotIndex, ItemStack stack) {}
}
