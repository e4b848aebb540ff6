/*
 * Static shortcuts over two attachments on the player: the S.P.E.C.I.A.L. attachment and the perk
 * attachment. Each getter fetches the attachment with getData and then reads the field from it.
 * Each setter writes the attachment, or a field on it, so callers never touch the attachment
 * registry themselves.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import com.gartevan.nukacraft.common.registry.ModAttachments;

import net.minecraft.world.entity.player.Player;

/**
 * Special
 * Static access to a player's S.P.E.C.I.A.L. and perk attachments, on either side.
 */
public class Special {

    /**
     * A null player gets null here instead of an attachment lookup.
     */
    public static SpecialData getSpecialData(Player player) {
        return player == null ? null : player.getData(ModAttachments.SPECIAL);
    }

    public static PerkData getPerkData(Player player) {
        return player.getData(ModAttachments.PERK);
    }

    public static void setSpecialData(Player player, SpecialData data) {
        player.setData(ModAttachments.SPECIAL, data);
    }

    public static void setPerkData(Player player, PerkData data) {
        player.setData(ModAttachments.PERK, data);
    }

    /** The stat as it takes effect, never below 1. */
    public static int getSpecialStat(Player player, SpecialStat stat) {
        // Puts a floor under the allocated value: an allocated 0 or -2 takes effect as 1, while 7
        // stays 7.
        return Math.max(1, getBaseSpecialStat(player, stat));
    }

    /** The stat as allocated. */
    public static int getBaseSpecialStat(Player player, SpecialStat stat) {
        return getSpecialData(player).getStatValue(stat);
    }

    public static int getAvailablePoints(Player player) {
        return getSpecialData(player).getAvailablePoints();
    }

    /** Rank of the perk, 0 when locked. */
    public static int getPerkRank(Player player, PerkType perk) {
        return getPerkData(player).getPerkRank(perk);
    }

    public static boolean hasPerk(Player player, PerkType perk) {
        return getPerkData(player).hasPerk(perk);
    }

    public static boolean isMaxRank(Player player, PerkType perk) {
        return getPerkData(player).isMaxRank(perk);
    }

    public static long getSecondWindGameTime(Player player) {
        return getSpecialData(player).getSecondWindGameTime();
    }

    /**
     * Changes the object that getData returns in place; setData is not called.
     */
    public static void setSecondWindGameTime(Player player, long time) {
        getSpecialData(player).setSecondWindGameTime(time);
    }
}
