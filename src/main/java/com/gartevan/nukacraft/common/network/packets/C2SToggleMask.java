/*
 * Toggles the mask on the frame of the power armor station the player has open. The packet carries
 * nothing; the server reaches the frame through the menu's chassis field.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server toggle of the mask of the frame in the open power armor station.
 */
public class C2SToggleMask implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SToggleMask> TYPE = PacketHandler.createPacket("c2s_toggle_mask");
    /**
     * Empty codec: the open station identifies the frame.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SToggleMask> CODEC = StreamCodec.of(
            (buf, msg) -> {},
            buf -> new C2SToggleMask()
    );

    public C2SToggleMask() {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SToggleMask message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Nothing happens unless the open menu is a PowerArmorStationMenu whose chassis is a
            // PowerArmorFrame.
            if (ctx.player().containerMenu instanceof PowerArmorStationMenu menu && menu.chassis instanceof PowerArmorFrame frame) {
                frame.toggleMask();
            }
        });
    }
}
