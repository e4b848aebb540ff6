/*
 * Sends a companion order from the client and applies it on the server. The codec writes the
 * entity id as a fixed int, the command ordinal as a varint and the ride flag, and the reader
 * takes them back in that same order. handle then defers to the main thread and resolves the id in
 * the sender's level. It changes the companion only if it is a CompanionEntity the sender owns.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.entity.custom.CompanionCommand;
import com.gartevan.nukacraft.common.entity.custom.CompanionEntity;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client-to-server order from the companion screen: the command (as a CompanionCommand ordinal) and
 * whether to ride a power armor frame. Only the owner is obeyed.
 */
public class C2SCompanionCommandPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2SCompanionCommandPacket> TYPE = PacketHandler.createPacket("c2s_companion_command_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, C2SCompanionCommandPacket> CODEC = StreamCodec.of(
            (buf, msg) -> {
                buf.writeInt(msg.entityId);
                buf.writeVarInt(msg.commandOrdinal);
                buf.writeBoolean(msg.ridePA);
            },
            buf -> new C2SCompanionCommandPacket(buf.readInt(), buf.readVarInt(), buf.readBoolean())
    );

    private final int entityId;
    private final int commandOrdinal;
    private final boolean ridePA;

    public C2SCompanionCommandPacket(int entityId, int commandOrdinal, boolean ridePA) {
        this.entityId = entityId;
        this.commandOrdinal = commandOrdinal;
        this.ridePA = ridePA;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final C2SCompanionCommandPacket message, final IPayloadContext ctx) {
        // The lookup and the changes are queued through enqueueWork, so they run on the main
        // thread rather than the network thread.
        ctx.enqueueWork(() -> {
            Player player = ctx.player();
            if (player.level().getEntity(message.entityId) instanceof CompanionEntity companion && companion.isOwnedBy(player)) {
                // The raw ordinal is handed to CompanionCommand.fromOrdinal, which decides the
                // command; the PA flag is stored separately from it.
                companion.setCommandMode(CompanionCommand.fromOrdinal(message.commandOrdinal));
                companion.setShouldRidePA(message.ridePA);
            }
        });
    }
}
