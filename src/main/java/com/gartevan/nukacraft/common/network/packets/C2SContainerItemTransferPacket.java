/*
 * Lets the client ask for item moves in whatever menu the player has open. The server checks that
 * the menu is still valid, dispatches on the action to quickMoveStack or ItemTransferHelper, and
 * then broadcasts the changes back. The codec sends the action as its enum ordinal, followed by a
 * slot and an amount as varints.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.foundation.container.ItemTransferHelper;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server item move on the open menu. QUICK_MOVE takes a menu slot, TAKE a menu slot of
 * the container, STORE a player inventory index (0-40); TAKE_ALL and STORE_ALL move everything.
 */
public class C2SContainerItemTransferPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SContainerItemTransferPacket> TYPE = PacketHandler.createPacket("c2s_container_item_transfer_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SContainerItemTransferPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeEnum(msg.action);
                buf.writeVarInt(msg.slot);
                buf.writeVarInt(msg.amount);
            },
            buf -> new C2SContainerItemTransferPacket(buf.readEnum(Action.class), buf.readVarInt(), buf.readVarInt())
    );

    /**
     * writeEnum and readEnum use the ordinal, so reordering these constants changes what each
     * number means on the wire.
     */
    public enum Action {
        QUICK_MOVE, TAKE, STORE, TAKE_ALL, STORE_ALL
    }

    private final Action action;
    private final int slot;
    private final int amount;

    public C2SContainerItemTransferPacket(Action action, int slot, int amount) {
        this.action = action;
        this.slot = slot;
        this.amount = amount;
    }

    /**
     * For TAKE_ALL and STORE_ALL, which ignore slot and amount, this sends -1 and 0.
     */
    public C2SContainerItemTransferPacket(Action action) {
        this(action, -1, 0);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SContainerItemTransferPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            AbstractContainerMenu menu = player.containerMenu;
            // Nothing runs if no menu is open or the menu reports it is no longer valid for the
            // player.
            if (menu == null || !menu.stillValid(player)) return;
            switch (message.action) {
                case QUICK_MOVE -> {
                    // Only QUICK_MOVE bounds-checks the slot here; for TAKE and STORE the raw slot
                    // and amount are passed to ItemTransferHelper.
                    if (message.slot >= 0 && message.slot < menu.slots.size()) {
                        menu.quickMoveStack(player, message.slot);
                    }
                }
                case TAKE -> ItemTransferHelper.transferToPlayer(menu, message.slot, message.amount, player);
                case STORE -> ItemTransferHelper.transferToContainer(menu, message.slot, message.amount, player);
                case TAKE_ALL -> ItemTransferHelper.takeAll(menu, player);
                case STORE_ALL -> ItemTransferHelper.storeAll(menu, player);
            }
            // Sends every slot the switch changed back to the client so both sides agree.
            menu.broadcastChanges();
        });
    }
}
