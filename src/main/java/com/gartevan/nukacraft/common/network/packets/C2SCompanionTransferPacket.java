/*
 * Moves item stacks between an owner's inventory and their companion's backpack or equipment on
 * the server. The codec sends the entity id, an action byte, the template stack, the equipped flag
 * and a quantity. handle checks ownership and input, then finds the real stack by item and
 * components with the find helpers. It moves the stack with insert or the handlers' own calls, and
 * finally syncs the companion back to the player. Because stacks are located by content, the first
 * matching slot wins and the template's count is ignored.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server item move between the owner and their companion. No slot is sent: the stack is
 * found by item and components. Actions: 0 give (player to backpack), 1 take (backpack, or worn
 * when equipped, to player), 2 equip (backpack or player to the companion's slot), 3 unequip (worn
 * to backpack).
 */
public class C2SCompanionTransferPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SCompanionTransferPacket> TYPE = PacketHandler.createPacket("c2s_companion_transfer_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SCompanionTransferPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.entityId);
                buf.writeByte(msg.action);
                ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, msg.stack);
                buf.writeBoolean(msg.equipped);
                buf.writeVarInt(msg.qty);
            },
            buf -> new C2SCompanionTransferPacket(buf.readInt(), buf.readByte(), ItemStack.OPTIONAL_STREAM_CODEC.decode(buf), buf.readBoolean(), buf.readVarInt())
    );

    public static final byte GIVE = 0;
    public static final byte TAKE = 1;
    public static final byte EQUIP = 2;
    public static final byte UNEQUIP = 3;

    private final int entityId;
    private final byte action;
    private final ItemStack stack;
    private final boolean equipped;
    private final int qty;

    public C2SCompanionTransferPacket(int entityId, byte action, ItemStack stack, boolean equipped, int qty) {
        this.entityId = entityId;
        this.action = action;
        this.stack = stack;
        this.equipped = equipped;
        this.qty = qty;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * An early return inside any branch leaves the lambda before the sync packet, so nothing is
     * sent when a lookup fails.
     */
    public static void handle(final C2SCompanionTransferPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            if (!(player.level().getEntity(message.entityId) instanceof CompanionEntity companion) || !companion.isOwnedBy(player)) return;
            // An empty template or a quantity of zero or less ends the request here, before any
            // inventory is read.
            if (message.stack.isEmpty() || message.qty <= 0) return;
            ItemStackHandler backpack = companion.getBackpack();
            Inventory inventory = player.getInventory();
            switch (message.action) {
                case GIVE -> {
                    int slot = findInInventory(inventory, message.stack);
                    if (slot < 0) return;
                    // Example: the matching slot holds 10 and qty is 16, so 10 are offered; if the
                    // backpack leaves 3 over, the player's live stack is shrunk by 7.
                    ItemStack moving = inventory.getItem(slot).copyWithCount(Math.min(message.qty, inventory.getItem(slot).getCount()));
                    // A copy is inserted so that moving keeps its count for the shrink below.
                    ItemStack left = insert(backpack, moving.copy());
                    inventory.getItem(slot).shrink(moving.getCount() - left.getCount());
                }
                case TAKE -> {
                    // Worn equipment is searched first; the hidden weapon is tried only when no
                    // equipment slot matches.
                    if (message.equipped) {
                        EquipmentSlot slot = findWorn(companion, message.stack);
                        if (slot != null) {
                            ItemStack worn = companion.getItemBySlot(slot);
                            // The whole worn stack moves regardless of qty, and the slot is
                            // cleared only when add reports success.
                            if (inventory.add(worn.copy())) companion.setItemSlot(slot, ItemStack.EMPTY);
                        } else if (ItemStack.isSameItemSameComponents(companion.getHiddenWeapon(), message.stack)) {
                            if (inventory.add(companion.getHiddenWeapon().copy())) companion.setHiddenWeapon(ItemStack.EMPTY);
                        }
                    } else {
                        int slot = findInBackpack(backpack, message.stack);
                        if (slot < 0) return;
                        // extractItem returns at most qty and at most what the slot holds; any
                        // part the inventory cannot take is put back into the same slot.
                        ItemStack taken = backpack.extractItem(slot, message.qty, false);
                        if (!inventory.add(taken) && !taken.isEmpty()) {
                            backpack.insertItem(slot, taken, false);
                        }
                    }
                }
                case EQUIP -> {
                    // Exactly one item is equipped, whatever qty says; the backpack is searched
                    // before the player's inventory.
                    EquipmentSlot target = PipBoyMenu.getEquipmentSlotForItem(message.stack);
                    ItemStack equipping;
                    int slot = findInBackpack(backpack, message.stack);
                    if (slot >= 0) {
                        equipping = backpack.extractItem(slot, 1, false);
                    } else {
                        int invSlot = findInInventory(inventory, message.stack);
                        if (invSlot < 0) return;
                        equipping = inventory.getItem(invSlot).split(1);
                    }
                    // The previous item is swapped out into the backpack, and whatever does not
                    // fit is dropped at the companion.
                    ItemStack old = companion.getItemBySlot(target);
                    companion.setItemSlot(target, equipping);
                    if (!old.isEmpty()) {
                        ItemStack left = insert(backpack, old);
                        if (!left.isEmpty()) companion.spawnAtLocation(left);
                    }
                }
                // Uses the same worn-then-hidden lookup as TAKE but sends the item to the
                // backpack; the slot is emptied only when insert returns an empty remainder.
                case UNEQUIP -> {
                    EquipmentSlot slot = findWorn(companion, message.stack);
                    if (slot != null) {
                        ItemStack left = insert(backpack, companion.getItemBySlot(slot).copy());
                        if (left.isEmpty()) companion.setItemSlot(slot, ItemStack.EMPTY);
                    } else if (ItemStack.isSameItemSameComponents(companion.getHiddenWeapon(), message.stack)) {
                        ItemStack left = insert(backpack, companion.getHiddenWeapon().copy());
                        if (left.isEmpty()) companion.setHiddenWeapon(ItemStack.EMPTY);
                    }
                }
                // An unknown action byte ends here without a sync.
                default -> {
                    return;
                }
            }
            // Sends the companion's state so the player's screen shows the result of the move.
            PacketHandler.sendTo(new S2CCompanionSyncPacket(companion), player);
        });
    }

    /**
     * Returns the first slot, across every slot the Inventory reports, whose stack matches like by
     * item and components, or -1 if none does.
     */
    private static int findInInventory(Inventory inventory, ItemStack like) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            if (ItemStack.isSameItemSameComponents(inventory.getItem(i), like)) return i;
        }
        return -1;
    }

    private static int findInBackpack(ItemStackHandler backpack, ItemStack like) {
        for (int i = 0; i < backpack.getSlots(); i++) {
            if (ItemStack.isSameItemSameComponents(backpack.getStackInSlot(i), like)) return i;
        }
        return -1;
    }

    /**
     * Checks slots in EquipmentSlot declaration order and returns the first whose stack matches,
     * or null when none does.
     */
    private static EquipmentSlot findWorn(CompanionEntity companion, ItemStack like) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (ItemStack.isSameItemSameComponents(companion.getItemBySlot(slot), like)) return slot;
        }
        return null;
    }

    /**
     * Fills the handler's slots in order and returns what is left; an empty result means
     * everything fit.
     */
    private static ItemStack insert(ItemStackHandler handler, ItemStack stack) {
        for (int i = 0; i < handler.getSlots() && !stack.isEmpty(); i++) {
            stack = handler.insertItem(i, stack, false);
        }
        return stack;
    }
}
