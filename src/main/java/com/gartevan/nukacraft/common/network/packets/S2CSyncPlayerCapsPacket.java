/*
 * Carries one integer from server to client as a varint and stores it in a static field that
 * client code reads through getClientCaps.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Server-to-client count of the caps the player carries, for the merchant screen.
 */
public class S2CSyncPlayerCapsPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<S2CSyncPlayerCapsPacket> TYPE = PacketHandler.createPacket("s2c_sync_player_caps_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, S2CSyncPlayerCapsPacket> CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeVarInt(msg.caps),
            buf -> new S2CSyncPlayerCapsPacket(buf.readVarInt())
    );

    /**
     * The last count the server sent; the merchant screen reads it when it opens.
     */
    private static int clientCaps;

    private final int caps;

    public S2CSyncPlayerCapsPacket(int caps) {
        this.caps = caps;
    }

    /**
     * The value is shared by the whole client, not kept per screen or per player.
     */
    public static int getClientCaps() {
        return clientCaps;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final S2CSyncPlayerCapsPacket message, final IPayloadContext ctx) {
        // Runs on the client main thread through enqueueWork; each packet replaces the previous
        // value, and the field reads 0 before any packet arrives.
        ctx.enqueueWork(() -> clientCaps = message.caps);
    }
}
