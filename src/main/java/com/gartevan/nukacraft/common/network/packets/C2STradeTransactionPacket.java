/*
 * Carries out a buy or sell with a merchant entity on the server. The client sends the direction,
 * the list of stacks and the merchant's entity id. handle checks the merchant and trading player,
 * drops caps and empty stacks from the list, then calls buy or sell. Those first check stock, caps
 * and room, and only then move items and caps. The player's cap count is synced back after every
 * request that passes the merchant checks, whether or not a trade happened.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.economics.PriceRegistry;
import com.gartevan.nukacraft.common.entity.custom.MerchantVariant;
import com.gartevan.nukacraft.common.entity.custom.WastelandMerchantEntity;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server trade with a merchant: the stacks the player buys from it, or sells to it.
 * Prices come from PriceRegistry with the player's Charisma and perks, times the merchant's
 * multiplier (half for the legendary brahmin). Caps are the player's cap items and the merchant's
 * cap count. A trade either happens whole or not at all.
 */
public class C2STradeTransactionPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2STradeTransactionPacket> TYPE = PacketHandler.createPacket("c2s_trade_transaction_packet");
    /**
     * The list is prefixed by its size, and the merchant id comes after the list, so the reader
     * must consume every stack before reading it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2STradeTransactionPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeBoolean(msg.isBuying);
                buf.writeVarInt(msg.items.size());
                for (ItemStack stack : msg.items) {
                    ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, stack);
                }
                buf.writeInt(msg.merchantEntityId);
            },
            buf -> {
                boolean isBuying = buf.readBoolean();
                int size = buf.readVarInt();
                List<ItemStack> items = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    items.add(ItemStack.OPTIONAL_STREAM_CODEC.decode(buf));
                }
                return new C2STradeTransactionPacket(isBuying, items, buf.readInt());
            }
    );

    private final boolean isBuying;
    private final List<ItemStack> items;
    private final int merchantEntityId;

    public C2STradeTransactionPacket(boolean isBuying, List<ItemStack> items, int merchantEntityId) {
        this.isBuying = isBuying;
        this.items = items;
        this.merchantEntityId = merchantEntityId;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2STradeTransactionPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            if (!(player.level().getEntity(message.merchantEntityId) instanceof WastelandMerchantEntity merchant)) return;
            // Only the player the merchant is trading with, and only while it is alive and calm.
            if (!merchant.isAlive() || merchant.getTradingPlayer() != player || merchant.getTarget() != null) return;

            // Caps themselves are never traded as goods, and empty stacks are ignored; a list left
            // empty skips straight to the cap sync.
            List<ItemStack> wanted = message.items.stream().filter(s -> !s.isEmpty() && s.getItem() != ModItems.CAP.get()).toList();
            if (!wanted.isEmpty()) {
                float multiplier = merchant.getVariant() == MerchantVariant.LEGENDARY_BRAHMIN ? 0.5f : 1.0f;
                if (message.isBuying) {
                    buy(player, merchant, wanted, multiplier);
                } else {
                    sell(player, merchant, wanted, multiplier);
                }
            }
            // Sent even when nothing traded, so the cap count shown on the client matches the
            // server.
            PacketHandler.sendTo(new S2CSyncPlayerCapsPacket(countCaps(player)), player);
        });
    }

    /**
     * The total a list of stacks is worth, priced per item and scaled by the count and multiplier,
     * the same way the trade screen adds it up.
     */
    public static int totalPrice(List<ItemStack> stacks, boolean selling, ServerPlayer player, float multiplier) {
        // Each stack's price is cast to int separately: price 7, count 3 and multiplier 0.5 give
        // 10.5, which adds 10, so a list can total less than its exact sum.
        int total = 0;
        for (ItemStack stack : stacks) {
            int price = selling ? PriceRegistry.getSellPrice(stack, player) : PriceRegistry.getBuyPrice(stack, player);
            total += (int) (price * stack.getCount() * multiplier);
        }
        return total;
    }

    private static void buy(ServerPlayer player, WastelandMerchantEntity merchant, List<ItemStack> wanted, float multiplier) {
        // The merchant must have every stack asked for.
        for (ItemStack stack : wanted) {
            // countIn sums every listed stack of the same kind, so two requests for 20 of one item
            // are checked against 40 in stock, not 20 each.
            if (count(merchant.inventory, stack) < countIn(wanted, stack)) return;
        }
        int price = totalPrice(wanted, false, player, multiplier);
        // Pickpocketing takes the goods without paying.
        boolean pays = !merchant.isPickpocketMode();
        // The cap check runs before anything moves, so a player short of caps leaves both
        // inventories untouched.
        if (pays && countCaps(player) < price) return;

        for (ItemStack stack : wanted) {
            take(merchant.inventory, stack, stack.getCount());
            // Hands over a copy because give may shrink or drop the stack it receives; stock is
            // taken by matching content, not from a fixed slot.
            give(player, stack.copy());
        }
        if (pays) {
            // removeCaps takes from the player's cap stacks in slot order until the price is
            // covered; the merchant's count rises by the same amount.
            removeCaps(player.getInventory(), price);
            merchant.setCaps(merchant.getCaps() + price);
        }
    }

    private static void sell(ServerPlayer player, WastelandMerchantEntity merchant, List<ItemStack> offered, float multiplier) {
        Inventory inventory = player.getInventory();
        for (ItemStack stack : offered) {
            // Same combined check as buy, against the player's inventory.
            if (count(inventory, stack) < countIn(offered, stack)) return;
        }
        int price = totalPrice(offered, true, player, multiplier);
        // A merchant without enough caps to pay refuses the whole sale.
        if (merchant.getCaps() < price) return;
        // The merchant's stock must have room for everything it buys.
        ItemStackHandler trial = new ItemStackHandler(merchant.inventory.getSlots());
        for (int i = 0; i < trial.getSlots(); i++) trial.setStackInSlot(i, merchant.inventory.getStackInSlot(i).copy());
        for (ItemStack stack : offered) {
            if (!insert(trial, stack.copy()).isEmpty()) return;
        }

        // Items leave the player's inventory and copies go into the merchant's stock; then the
        // merchant's caps drop by the price and the player receives it as cap items.
        for (ItemStack stack : offered) {
            removeFromInventory(inventory, stack, stack.getCount());
            insert(merchant.inventory, stack.copy());
        }
        merchant.setCaps(merchant.getCaps() - price);
        giveCaps(player, price);
    }

    /**
     * Total count of the stacks in the list that match like by item and components.
     */
    private static int countIn(List<ItemStack> stacks, ItemStack like) {
        int total = 0;
        for (ItemStack stack : stacks) {
            if (ItemStack.isSameItemSameComponents(stack, like)) total += stack.getCount();
        }
        return total;
    }

    /**
     * Both count overloads total every matching stack, in a handler or across all slots of a
     * player Inventory.
     */
    private static int count(ItemStackHandler handler, ItemStack like) {
        int total = 0;
        for (int i = 0; i < handler.getSlots(); i++) {
            ItemStack stack = handler.getStackInSlot(i);
            if (ItemStack.isSameItemSameComponents(stack, like)) total += stack.getCount();
        }
        return total;
    }

    private static int count(Inventory inventory, ItemStack like) {
        int total = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (ItemStack.isSameItemSameComponents(stack, like)) total += stack.getCount();
        }
        return total;
    }

    /**
     * Removes up to amount matching items slot by slot; if stock runs short it simply stops.
     */
    private static void take(ItemStackHandler handler, ItemStack like, int amount) {
        for (int i = 0; i < handler.getSlots() && amount > 0; i++) {
            // extractItem hands out at most one stack's worth (one for an unstackable item), so the
            // slot is asked again and only what it really handed out is counted.
            while (amount > 0 && ItemStack.isSameItemSameComponents(handler.getStackInSlot(i), like)) {
                amount -= handler.extractItem(i, amount, false).getCount();
            }
        }
    }

    /**
     * Fills slots in order and returns the remainder, which is empty when everything fit.
     */
    private static ItemStack insert(ItemStackHandler handler, ItemStack stack) {
        for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
            stack = handler.insertItem(i, stack, false);
        }
        return stack;
    }

    /**
     * Shrinks matching stacks in slot order, taking min(amount, stack size) from each: 50 wanted
     * from stacks of 32 and 32 takes 32, then 18.
     */
    private static void removeFromInventory(Inventory inventory, ItemStack like, int amount) {
        for (int i = 0; i < inventory.getContainerSize() && amount > 0; i++) {
            ItemStack stack = inventory.getItem(i);
            if (ItemStack.isSameItemSameComponents(stack, like)) {
                int taken = Math.min(amount, stack.getCount());
                stack.shrink(taken);
                amount -= taken;
            }
        }
    }

    /**
     * Whatever the inventory cannot absorb is dropped at the player instead of being lost.
     */
    private static void give(ServerPlayer player, ItemStack stack) {
        if (!player.getInventory().add(stack) && !stack.isEmpty()) {
            player.spawnAtLocation(stack);
        }
    }

    /**
     * Counts caps by item alone, so cap stacks with any components all count.
     */
    public static int countCaps(ServerPlayer player) {
        Item cap = ModItems.CAP.get();
        int total = 0;
        Inventory inventory = player.getInventory();
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.getItem() == cap) total += stack.getCount();
        }
        return total;
    }

    /**
     * Shrinks cap stacks in slot order until amount is removed or the inventory runs out of caps.
     */
    private static void removeCaps(Inventory inventory, int amount) {
        Item cap = ModItems.CAP.get();
        for (int i = 0; i < inventory.getContainerSize() && amount > 0; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.getItem() == cap) {
                int taken = Math.min(amount, stack.getCount());
                stack.shrink(taken);
                amount -= taken;
            }
        }
    }

    /**
     * Hands out caps in stacks no larger than the cap's default max stack size: with a limit of
     * 64, 150 caps become 64, 64 and 22.
     */
    private static void giveCaps(ServerPlayer player, int amount) {
        Item cap = ModItems.CAP.get();
        while (amount > 0) {
            ItemStack stack = new ItemStack(cap, Math.min(amount, cap.getDefaultInstance().getMaxStackSize()));
            amount -= stack.getCount();
            give(player, stack);
        }
    }
}
