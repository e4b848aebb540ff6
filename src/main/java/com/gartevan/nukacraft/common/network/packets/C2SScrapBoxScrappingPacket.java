/*
 * Scraps an item from the player's inventory while a scrap box menu is open. The codec sends the
 * inventory slot as a varint and the shift flag. The server checks the open menu and the slot
 * range and hands both to ScrapBoxMenu.scrap.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.foundation.container_menu.ScrapBoxMenu;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server request to scrap the item in a player inventory slot of the open scrap box
 * (shift scraps up to a whole stack).
 */
public class C2SScrapBoxScrappingPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SScrapBoxScrappingPacket> TYPE = PacketHandler.createPacket("c2s_scrap_box_scrapping_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SScrapBoxScrappingPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeVarInt(msg.inventorySlot);
                buf.writeBoolean(msg.shift);
            },
            buf -> new C2SScrapBoxScrappingPacket(buf.readVarInt(), buf.readBoolean())
    );

    private final int inventorySlot;
    private final boolean shift;

    public C2SScrapBoxScrappingPacket(int inventorySlot, boolean shift) {
        this.inventorySlot = inventorySlot;
        this.shift = shift;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SScrapBoxScrappingPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Slots 0 to 35 are the 36 main and hotbar slots of a player Inventory, so armour and
            // offhand indexes (36 to 40) are refused; a player with any other menu open is
            // ignored.
            if (ctx.player().containerMenu instanceof ScrapBoxMenu menu && message.inventorySlot >= 0 && message.inventorySlot < 36) {
                menu.scrap(message.inventorySlot, message.shift);
            }
        });
    }
}
