/*
 * Carries a player's perk ranks from server to client as a count-prefixed list of perk/rank pairs.
 * The server builds it from PerkData, CODEC turns it into bytes through encode and back through
 * decode, and handle passes the rebuilt map to ClientPacketHandler.handlePerks on the client's
 * main thread.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.network.ClientPacketHandler;
import com.gartevan.nukacraft.common.network.PacketHandler;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class S2CSyncPerksPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<S2CSyncPerksPacket> TYPE = PacketHandler.createPacket("s2c_sync_perks_packet");
    public static final StreamCodec<RegistryFriendlyByteBuf, S2CSyncPerksPacket> CODEC = StreamCodec.of(
            (buf, msg) -> encode(buf, msg),
            buf -> decode(buf)
    );

    /**
     * Only perks present in this map are sent, so a perk missing here reaches the client absent
     * rather than as rank zero.
     */
    private final Map<PerkType, Integer> perkRanks;

    public S2CSyncPerksPacket(PerkData data) {
        this.perkRanks = new EnumMap<>(PerkType.class);
        // Copies into a fresh EnumMap, so changes made to the map returned by getPerkRanks after
        // this point do not reach the packet.
        this.perkRanks.putAll(data.getPerkRanks());
    }

    public S2CSyncPerksPacket(Map<PerkType, Integer> perkRanks) {
        // Keeps the given map itself without copying it, which is how decode hands over its
        // freshly built EnumMap.
        this.perkRanks = perkRanks;
    }

    @Override public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static S2CSyncPerksPacket decode(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        EnumMap<PerkType, Integer> perkRanks = new EnumMap<>(PerkType.class);
        for (int i = 0; i < count; i++) {
            // readEnum reads back the ordinal that writeEnum wrote, so the PerkType constants must
            // be in the same order on both sides.
            PerkType perk = buf.readEnum(PerkType.class);
            int rank = buf.readVarInt();
            perkRanks.put(perk, rank);
        }
        return new S2CSyncPerksPacket(perkRanks);
    }

    public static void encode(RegistryFriendlyByteBuf buf, S2CSyncPerksPacket msg) {
        // The count goes first so that decode knows how many pairs to read; for two perks this
        // writes a varint 2, then two enum/varint pairs in the map's iteration order.
        buf.writeVarInt(msg.perkRanks.size());
        for (Map.Entry<PerkType, Integer> entry : msg.perkRanks.entrySet()) {
            buf.writeEnum(entry.getKey());
            buf.writeVarInt(entry.getValue());
        }
    }

    public static void handle(final S2CSyncPerksPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientPacketHandler.handlePerks(message.perkRanks));
    }
}
