package com.gartevan.nukacraft.common.network.packets;

import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;
import com.gartevan.nukacraft.common.network.PacketHandler;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client asks to unlock a perk or raise its rank by one; the perk travels as its PerkType ordinal.
 */
public class C2STogglePerkPacket implements CustomPacketPayload {
    public static final CustomPacketPayload.Type<C2STogglePerkPacket> TYPE = PacketHandler.createPacket("c2s_toggle_perk_packet");
    /**
     * The perk travels as its PerkType ordinal, so reordering or inserting perks changes which
     * perk an index means.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, C2STogglePerkPacket> CODEC = StreamCodec.of(
            (buf, msg) -> buf.writeVarInt(msg.perkIndex),
            buf -> new C2STogglePerkPacket(buf.readVarInt())
    );

    private final int perkIndex;

    public C2STogglePerkPacket(int perkIndex) {
        this.perkIndex = perkIndex;
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The same rule the STAT tab shows: not at max rank, the next rank's primary and secondary
     * stat levels met, and one free point, which the unlock spends.
     */
    private static boolean canRankUp(SpecialData data, PerkData perks, PerkType perk) {
        // A perk at rank 2 checks rank 3's levels. The primary stat must reach
        // getRequiredLevelForRank(3) and, if there is one, the secondary stat
        // getSecondaryLevelForRank(3).
        if (perks.isMaxRank(perk) || data.getAvailablePoints() < 1) return false;
        int next = perks.getPerkRank(perk) + 1;
        if (data.getStatValue(perk.stat) < perk.getRequiredLevelForRank(next)) return false;
        return !perk.hasSecondaryStat() || data.getStatValue(perk.secondaryStat) >= perk.getSecondaryLevelForRank(next);
    }

    public static void handle(final C2STogglePerkPacket message, final IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            if (!(ctx.player() instanceof ServerPlayer player)) return;
            // Range-checked before indexing values(), so an out-of-range index is dropped rather
            // than throwing.
            if (message.perkIndex < 0 || message.perkIndex >= PerkType.values().length) return;
            PerkType perk = PerkType.values()[message.perkIndex];
            SpecialData data = Special.getSpecialData(player);
            PerkData perks = Special.getPerkData(player);
            // The rule is checked again against the server's own data, whatever the client's
            // screen showed.
            if (!canRankUp(data, perks, perk)) return;
            // One point per rank, spent in the same task as the rank change.
            data.addAvailablePoints(-1);
            if (perks.hasPerk(perk)) {
                perks.upgradePerk(perk);
            } else {
                perks.unlockPerk(perk);
            }
            // A rank (Wrecking Ball) may change the mining speed, so its cache is dropped.
            data.setCachedMiningSpeed(-1.0f);
            // Both are sent because points and perks each changed.
            PacketHandler.sendTo(new S2CSyncSpecialPacket(data), player);
            PacketHandler.sendTo(new S2CSyncPerksPacket(perks), player);
        });
    }
}
