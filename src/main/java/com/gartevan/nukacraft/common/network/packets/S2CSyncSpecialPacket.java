/*
 * Sends a snapshot of a player's seven SPECIAL stat values, available points, highest level
 * reached and second wind game time from server to client. One constructor reads these from
 * ISpecialData, encode writes them as nine ints and a long, the buffer constructor reads them back
 * in the same order, and handle passes the whole packet to ClientPacketHandler.handleSpecialData
 * on the main thread.
 */
package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.capabilities.special.ISpecialData;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.data.utils.Resources;
import com.gartevan.nukacraft.common.network.ClientPacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class S2CSyncSpecialPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<S2CSyncSpecialPacket> TYPE =
            new CustomPacketPayload.Type<>(Resources.nukaResource("s2c_sync_special_packet"));

    public static final StreamCodec<RegistryFriendlyByteBuf, S2CSyncSpecialPacket> CODEC = StreamCodec.of(
            (buf, msg) -> encode(buf, msg),
            buf -> new S2CSyncSpecialPacket(buf)
    );

    /**
     * Holds one value per stat, in the order strength, perception, endurance, charisma,
     * intelligence, agility, luck, matching the SpecialStat constants read in the first
     * constructor.
     */
    public final int s,p,e,c,i,a,l;
    public final int available;
    public final int highestLevel;
    /**
     * Kept as a long, so it takes eight bytes on the wire, where each other field takes four.
     */
    public final long secondWindGameTime;

    public S2CSyncSpecialPacket(ISpecialData data) {
        this.s = data.getStatValue(SpecialStat.STRENGTH);
        this.p = data.getStatValue(SpecialStat.PERCEPTION);
        this.e = data.getStatValue(SpecialStat.ENDURANCE);
        this.c = data.getStatValue(SpecialStat.CHARISMA);
        this.i = data.getStatValue(SpecialStat.INTELLIGENCE);
        this.a = data.getStatValue(SpecialStat.AGILITY);
        this.l = data.getStatValue(SpecialStat.LUCK);
        this.available = data.getAvailablePoints();
        this.highestLevel = data.getHighestLevelReached();
        this.secondWindGameTime = data.getSecondWindGameTime();
    }

    /**
     * Reads the fields in exactly the order encode writes them. Every field is an untagged plain
     * int or long, so swapping any two reads would silently mix up values. The payload is always 9
     * × 4 + 8 = 44 bytes.
     */
    public S2CSyncSpecialPacket(RegistryFriendlyByteBuf buf) {
        this.s = buf.readInt();
        this.p = buf.readInt();
        this.e = buf.readInt();
        this.c = buf.readInt();
        this.i = buf.readInt();
        this.a = buf.readInt();
        this.l = buf.readInt();
        this.available = buf.readInt();
        this.highestLevel = buf.readInt();
        this.secondWindGameTime = buf.readLong();
    }

    @Override public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void encode(RegistryFriendlyByteBuf buf, S2CSyncSpecialPacket msg) {
        buf.writeInt(msg.s);
        buf.writeInt(msg.p);
        buf.writeInt(msg.e);
        buf.writeInt(msg.c);
        buf.writeInt(msg.i);
        buf.writeInt(msg.a);
        buf.writeInt(msg.l);
        buf.writeInt(msg.available);
        buf.writeInt(msg.highestLevel);
        buf.writeLong(msg.secondWindGameTime);
    }

    public static void handle(final S2CSyncSpecialPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> ClientPacketHandler.handleSpecialData(message));
    }
}
