/*
 * Client-side handlers that copy server-synced SPECIAL stats and perk ranks into the local
 * player's data. Both read Minecraft's current client player and return without doing anything
 * when there is none.
 */
package com.gartevan.nukacraft.common.network;

import java.util.Map;

import com.gartevan.nukacraft.common.capabilities.special.PerkData;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialData;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.network.packets.S2CSyncSpecialPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

/**
 * Client side of the sync packets: writes the synced values into the local player's data.
 */
public class ClientPacketHandler {

    /**
     * Overwrites all seven stats, the free points, the highest level and the second-wind time with
     * the packet's values, then clears values cached from the old stats.
     */
    public static void handleSpecialData(S2CSyncSpecialPacket msg) {
        Player player = Minecraft.getInstance().player;
        if (player == null) return;
        SpecialData data = Special.getSpecialData(player);
        data.setStatValue(SpecialStat.STRENGTH, msg.s);
        data.setStatValue(SpecialStat.PERCEPTION, msg.p);
        data.setStatValue(SpecialStat.ENDURANCE, msg.e);
        data.setStatValue(SpecialStat.CHARISMA, msg.c);
        data.setStatValue(SpecialStat.INTELLIGENCE, msg.i);
        data.setStatValue(SpecialStat.AGILITY, msg.a);
        data.setStatValue(SpecialStat.LUCK, msg.l);
        data.setAvailablePoints(msg.available);
        data.setHighestLevelReached(msg.highestLevel);
        data.setSecondWindGameTime(msg.secondWindGameTime);
        // Cached derived values from the old stats would no longer match, so the CES cache is
        // invalidated and the cached mining speed is replaced with -1.
        data.invalidateCES();
        data.setCachedMiningSpeed(-1.0f);
    }

    public static void handlePerks(Map<PerkType, Integer> perkRanks) {
        Player player = Minecraft.getInstance().player;
        if (player == null) return;
        PerkData perks = Special.getPerkData(player);
        // Loops over every perk type rather than over the map, so a perk absent from the map is
        // set to rank 0 instead of keeping its old rank; for example, a map holding only one perk
        // at rank 2 leaves every other perk at 0.
        for (PerkType perk : PerkType.values()) {
            perks.setPerkRank(perk, perkRanks.getOrDefault(perk, 0));
        }
    }
}
