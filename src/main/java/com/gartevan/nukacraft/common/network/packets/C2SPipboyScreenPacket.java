/*
 * Opens the Pip-Boy menu for the sending player on the server; the client only signals the
 * request.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server request to open the Pip-Boy. It carries no data.
 */
public class C2SPipboyScreenPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SPipboyScreenPacket> TYPE = PacketHandler.createPacket("c2s_pipboy_screen_packet");
    /**
     * Nothing is encoded; a fresh empty packet is built on read.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SPipboyScreenPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {},
            buf -> new C2SPipboyScreenPacket()
    );

    public C2SPipboyScreenPacket() {
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SPipboyScreenPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            // Anything other than a ServerPlayer is ignored.
            if (ctx.player() instanceof ServerPlayer player) {
                // openMenu supplies the container id and the player's inventory to the factory,
                // which builds a PipBoyMenu; the title is the translation key shown on the screen.
                player.openMenu(new SimpleMenuProvider(
                        (id, inventory, p) -> new PipBoyMenu(id, inventory),
                        Component.translatable("container.nukacraft.pipboy")));
            }
        });
    }
}
