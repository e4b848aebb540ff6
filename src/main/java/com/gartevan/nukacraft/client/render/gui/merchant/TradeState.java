/*
 * Tracks a pending client-side trade between the player and a merchant without touching either
 * inventory. At construction it snapshots both sides, minus caps and empty stacks. Clicks then
 * move counts into a sell queue or a buy queue, and a click on an item already queued for the
 * other direction cancels it first. The screen draws from buildVisualLists, which applies both
 * queues to fresh copies of the snapshots, and it reads the cap balance from the two delta
 * methods. confirmTrade sends the queues to the server, and resetTrade empties them.
 */
package com.gartevan.nukacraft.client.render.gui.merchant;

import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.ItemCategory;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiConstants.SortMode;
import com.gartevan.nukacraft.client.render.gui.falloutgui.FalloutGuiUtils;
import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2STradeTransactionPacket;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class TradeState {
    /**
     * Snapshots copied at construction; each is later compared against the queues and is never
     * modified itself.
     */
    private final List<ItemStack> playerOriginalState = new ArrayList<>();
    private final List<ItemStack> merchantOriginalState = new ArrayList<>();
    /**
     * Queued stacks are owned copies, grown and shrunk in place as the player clicks.
     */
    private final List<ItemStack> itemsToSell = new ArrayList<>();
    private final List<ItemStack> itemsToBuy = new ArrayList<>();
    private final int playerCaps, merchantCaps, entityId;
    private final float priceMultiplier;

    public TradeState(Inventory playerInv, List<ItemStack> merchantItems, int playerCaps, int merchantCaps, int entityId, float priceMultiplier) {
        this.playerCaps = playerCaps;
        this.merchantCaps = merchantCaps;
        this.entityId = entityId;
        this.priceMultiplier = priceMultiplier;

        for (ItemStack s : playerInv.items) {
            if (!s.isEmpty() && s.getItem() != ModItems.CAP.get()) playerOriginalState.add(s.copy());
        }
        for (ItemStack s : merchantItems) {
            if (!s.isEmpty() && s.getItem() != ModItems.CAP.get()) merchantOriginalState.add(s.copy());
        }
    }

    public List<ItemStack> getItemsToSell() { return itemsToSell; }
    public List<ItemStack> getItemsToBuy() { return itemsToBuy; }
    public List<ItemStack> getPlayerOriginalState() { return playerOriginalState; }
    public List<ItemStack> getMerchantOriginalState() { return merchantOriginalState; }

    public boolean hasPendingTrades() {
        return !itemsToSell.isEmpty() || !itemsToBuy.isEmpty();
    }

    /**
     * On the merchant side a click first takes the count back out of the sell queue. Only if
     * nothing was there does it queue a buy, capped by what the merchant originally had minus what
     * is already queued. For example, with 5 originally, 3 queued and a count of 4, min(4, 2) = 2
     * is added. When an undo removes fewer than count, the rest is not turned into a buy.
     */
    public void onItemSelected(ItemStack stack, boolean isMerchantSide, int count) {
        if (stack.isEmpty()) return;
        ItemStack transferStack = stack.copy();
        transferStack.setCount(count);

        if (isMerchantSide) {
            if (!removeFromTransferQueue(itemsToSell, transferStack)) {
                int originalAvailable = getAvailableOriginalCount(stack, true);
                int addAmount = Math.min(count, originalAvailable);
                if (addAmount > 0) {
                    transferStack.setCount(addAmount);
                    addToTransferQueue(itemsToBuy, transferStack);
                }
            }
        } else {
            if (!removeFromTransferQueue(itemsToBuy, transferStack)) {
                int originalAvailable = getAvailableOriginalCount(stack, false);
                int addAmount = Math.min(count, originalAvailable);
                if (addAmount > 0) {
                    transferStack.setCount(addAmount);
                    addToTransferQueue(itemsToSell, transferStack);
                }
            }
        }
    }

    /**
     * Sends at most two packets, sales flagged false and then purchases flagged true, both tagged
     * with the id passed in. The queues are left as they are.
     */
    public void confirmTrade(int entityId) {
        if (!itemsToSell.isEmpty()) {
            PacketHandler.sendToServer(new C2STradeTransactionPacket(false, itemsToSell, entityId));
        }
        if (!itemsToBuy.isEmpty()) {
            PacketHandler.sendToServer(new C2STradeTransactionPacket(true, itemsToBuy, entityId));
        }
    }

    public void resetTrade() {
        itemsToSell.clear();
        itemsToBuy.clear();
    }

    public static class VisualLists {
        public final List<ItemStack> playerList, merchantList;
        public VisualLists(List<ItemStack> playerList, List<ItemStack> merchantList) {
            this.playerList = playerList;
            this.merchantList = merchantList;
        }
    }

    /**
     * Each side's list is its snapshot minus what it gives away plus what it receives. The work is
     * done on deep copies, so filtering and sorting never alter the snapshots or the queues.
     */
    public VisualLists buildVisualLists(ItemCategory leftCategory, ItemCategory rightCategory, SortMode sortMode) {
        List<ItemStack> visualPlayerList = deepCopyList(playerOriginalState);
        removeFromList(visualPlayerList, itemsToSell);
        addToList(visualPlayerList, itemsToBuy);

        List<ItemStack> visualMerchantList = deepCopyList(merchantOriginalState);
        removeFromList(visualMerchantList, itemsToBuy);
        addToList(visualMerchantList, itemsToSell);

        List<ItemStack> pFiltered = filterByCategory(visualPlayerList, leftCategory);
        List<ItemStack> mFiltered = filterByCategory(visualMerchantList, rightCategory);

        applySort(pFiltered, sortMode);
        applySort(mFiltered, sortMode);

        return new VisualLists(pFiltered, mFiltered);
    }

    public int getOriginalInventoryCaps(boolean isMerchant) {
        return isMerchant ? merchantCaps : playerCaps;
    }

    /**
     * Value of items sold minus value of items bought; calculateMerchantDelta is always its
     * negation.
     */
    public int calculatePlayerDelta() {
        return FalloutGuiUtils.getValue(itemsToSell, true, priceMultiplier) - FalloutGuiUtils.getValue(itemsToBuy, false, priceMultiplier);
    }

    public int calculateMerchantDelta() {
        return FalloutGuiUtils.getValue(itemsToBuy, false, priceMultiplier) - FalloutGuiUtils.getValue(itemsToSell, true, priceMultiplier);
    }

    /**
     * An exact item-and-components match counts; failing that, the same item with the same cleaned
     * display name also counts, so stacks that differ only in other components merge.
     */
    private boolean areItemsEquivalent(ItemStack a, ItemStack b) {
        if (ItemStack.isSameItemSameComponents(a, b)) {
            return true;
        }
        return ItemStack.isSameItem(a, b) && FalloutGuiUtils.getCleanItemName(a).equals(FalloutGuiUtils.getCleanItemName(b));
    }

    private int getAvailableOriginalCount(ItemStack stack, boolean isMerchantOriginal) {
        List<ItemStack> originalSource = isMerchantOriginal ? merchantOriginalState : playerOriginalState;
        List<ItemStack> targetQueue = isMerchantOriginal ? itemsToBuy : itemsToSell;

        int totalInSource = 0;
        for(ItemStack s : originalSource) {
            if (areItemsEquivalent(s, stack)) {
                totalInSource += s.getCount();
            }
        }

        int totalQueued = getCurrentQueueCount(stack, targetQueue);
        // Clamped at zero, so a queue that already exceeds the source yields 0 instead of a
        // negative amount.
        return Math.max(0, totalInSource - totalQueued);
    }

    private int getCurrentQueueCount(ItemStack stack, List<ItemStack> queue) {
        int count = 0;
        for (ItemStack s : queue) {
            if (areItemsEquivalent(s, stack)) {
                count += s.getCount();
            }
        }
        return count;
    }

    /**
     * Merges into the first equivalent entry, or appends the given stack itself, so the caller
     * must pass a copy it no longer uses.
     */
    private void addToTransferQueue(List<ItemStack> queue, ItemStack stack) {
        int remaining = stack.getCount();
        for (ItemStack s : queue) {
            if (areItemsEquivalent(s, stack)) {
                s.grow(remaining);
                return;
            }
        }
        queue.add(stack);
    }

    /**
     * Returns true if any equivalent entry was shrunk, even when less than the requested count was
     * found.
     */
    private boolean removeFromTransferQueue(List<ItemStack> queue, ItemStack stack) {
        int remainingToRemove = stack.getCount();
        boolean removedAny = false;

        for (int i = 0; i < queue.size(); i++) {
            ItemStack s = queue.get(i);
            if (areItemsEquivalent(s, stack)) {
                int take = Math.min(s.getCount(), remainingToRemove);
                s.shrink(take);
                remainingToRemove -= take;
                removedAny = true;

                if (s.isEmpty()) {
                    queue.remove(i);
                }

                if (remainingToRemove <= 0) break;
                // Reaching here means the entry was emptied and removed, so stepping back revisits
                // the element that shifted into its slot. For example, removing 4 from entries of
                // 2 and 3 takes 2, removes the first entry, then takes 2 of the 3.
                i--;
            }
        }
        return removedAny;
    }

    private List<ItemStack> deepCopyList(List<ItemStack> src) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack s : src) list.add(s.copy());
        return list;
    }

    private void removeFromList(List<ItemStack> inventory, List<ItemStack> toRemove) {
        for (ItemStack remove : toRemove) {
            int remainingToRemove = remove.getCount();
            // Walks backwards so removing an emptied stack does not shift the indices still to be
            // visited.
            for (int i = inventory.size() - 1; i >= 0; i--) {
                ItemStack invStack = inventory.get(i);
                if (areItemsEquivalent(invStack, remove)) {
                    int take = Math.min(invStack.getCount(), remainingToRemove);
                    invStack.shrink(take);
                    remainingToRemove -= take;
                    if (invStack.isEmpty()) inventory.remove(i);
                    if (remainingToRemove <= 0) break;
                }
            }
        }
    }

    private void addToList(List<ItemStack> inventory, List<ItemStack> toAdd) {
        for (ItemStack stack : toAdd) {
            // Copied so that growing merged inventory stacks never changes the queue's own stacks.
            ItemStack copy = stack.copy();
            boolean merged = false;

            for (ItemStack invStack : inventory) {
                if (areItemsEquivalent(invStack, copy)) {
                    invStack.grow(copy.getCount());
                    merged = true;
                    break;
                }
            }

            if (!merged) {
                inventory.add(copy);
            }
        }
    }

    private List<ItemStack> filterByCategory(List<ItemStack> src, ItemCategory cat) {
        // Returns the same list for ALL, which is safe to sort because the caller passes a fresh
        // copy.
        if (cat == ItemCategory.ALL) return src;
        return src.stream().filter(s -> FalloutGuiUtils.getItemCategory(s) == cat).collect(Collectors.toList());
    }

    private void applySort(List<ItemStack> list, SortMode sortMode) {
        // Price and stat sort highest first, category sorts by enum order, and every other mode
        // sorts by cleaned name, ignoring case.
        list.sort((a, b) -> {
            return switch (sortMode) {
                case PRICE -> Integer.compare(PriceRegistry.getValue(b), PriceRegistry.getValue(a));
                case DMG_PRT -> Integer.compare(FalloutGuiUtils.getSortableStat(b), FalloutGuiUtils.getSortableStat(a));
                case CATEG -> Integer.compare(FalloutGuiUtils.getItemCategory(a).ordinal(), FalloutGuiUtils.getItemCategory(b).ordinal());
                default -> FalloutGuiUtils.getCleanItemName(a).compareToIgnoreCase(FalloutGuiUtils.getCleanItemName(b));
            };
        });
    }
}
