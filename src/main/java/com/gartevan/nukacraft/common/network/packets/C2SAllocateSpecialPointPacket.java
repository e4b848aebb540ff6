/*
 * Client-to-server request to raise one SPECIAL stat by a number of points. The codec writes the
 * stat and a varint count. The handler runs on the main thread, checks the count against the
 * player's free points and moves that many from the free pool into the stat. It then rebuilds
 * attribute modifiers and sends the full stat set back with S2CSyncSpecialPacket, so the client's
 * copy matches the server's.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.events.SpecialEventHandler;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client asks to spend free points on one stat. The stat travels as its ordinal.
 */
public class C2SAllocateSpecialPointPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SAllocateSpecialPointPacket> TYPE = PacketHandler.createPacket("c2s_allocate_special_point_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SAllocateSpecialPointPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                // Because the stat travels as an ordinal, client and server must declare the
                // SpecialStat constants in the same order.
                buf.writeEnum(msg.stat);
                buf.writeVarInt(msg.points);
            },
            buf -> new C2SAllocateSpecialPointPacket(buf.readEnum(SpecialStat.class), buf.readVarInt())
    );

    private final SpecialStat stat;
    private final int points;

    public C2SAllocateSpecialPointPacket(SpecialStat stat, int points) {
        this.stat = stat;
        this.points = points;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SAllocateSpecialPointPacket message, final IPayloadContext ctx) {
        // enqueueWork runs the body on the main server thread, where player data can be changed.
        ctx.enqueueWork(() -> {
            // Anything other than a server player is ignored.
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            SpecialData data = Special.getSpecialData(player);
            // Only points the player has free can be spent.
            if (message.points <= 0 || message.points > data.getAvailablePoints()) return;
            // Example: with 3 free points and STRENGTH at 5, a request of 2 leaves STRENGTH at 7
            // and 1 point free; a request of 4, 0 or -1 was already dropped above and gets no
            // reply.
            data.setStatValue(message.stat, data.getStatValue(message.stat) + message.points);
            data.addAvailablePoints(-message.points);
            // The allocation that spends the last free point finishes the initial allocation.
            if (data.getAvailablePoints() == 0) data.setInitialized(true);
            // Cached derived values are cleared so later reads use the new stat, and the attribute
            // modifiers are rebuilt from the updated data.
            data.invalidateCES();
            SpecialEventHandler.applyAttributeModifiers(player, data);
            // The sync is sent only after every change, so the client receives the final values in
            // one packet.
            PacketHandler.sendTo(new S2CSyncSpecialPacket(data), player);
        });
    }
}
