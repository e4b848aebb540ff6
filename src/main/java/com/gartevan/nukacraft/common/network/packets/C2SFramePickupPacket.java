/*
 * Turns a placed power armor frame back into an item at the player's request. The packet is empty;
 * the server finds the frame through the open PowerArmorMenu. It moves every part into the
 * player's inventory or drops it, gives a fresh frame item, removes the entity and closes the
 * menu. The part container is emptied slot by slot before the frame is discarded.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorMenu;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server request to pick up the frame whose menu is open: the frame becomes its item
 * again, its parts go back to the player and the menu closes.
 */
public class C2SFramePickupPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SFramePickupPacket> TYPE = PacketHandler.createPacket("c2s_frame_pickup_packet");
    /**
     * No fields: the open menu identifies the frame, so nothing is written or read.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SFramePickupPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {},
            buf -> new C2SFramePickupPacket()
    );

    public C2SFramePickupPacket() {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SFramePickupPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (!(player.containerMenu instanceof PowerArmorMenu menu)) return;
            PowerArmorFrame frame = menu.getFrame();
            // A worn frame, or one already gone, is not picked up.
            if (frame == null || !frame.isAlive() || frame.isVehicle() || !menu.stillValid(player)) return;
            Container parts = frame.getEquipmentContainer();
            for (int i = 0; i < parts.getContainerSize(); i++) {
                // removeItemNoUpdate empties each slot as it goes; a part that does not fit in the
                // inventory is dropped at the player.
                ItemStack stack = parts.removeItemNoUpdate(i);
                if (!stack.isEmpty() && !player.getInventory().add(stack)) {
                    player.spawnAtLocation(stack);
                }
            }
            // The frame comes back as a plain new frame item with default components.
            ItemStack frameItem = new ItemStack(PowerArmorItems.FRAME_ITEM.get());
            if (!player.getInventory().add(frameItem)) {
                player.spawnAtLocation(frameItem);
            }
            frame.discard();
            player.closeContainer();
        });
    }
}
