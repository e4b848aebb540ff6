/*
 * Tests perk rank requirements, the floor on free points, and that SPECIAL stats, free points and
 * perk ranks survive a player save and load.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

class SpecialDataTest {
    @Test
    void perkRequirementsRiseByFivePrimaryAndTwoSecondaryPerRank() {
        // Rising by five and two per rank, HEAVY_GUNNER rank 5 needs 24 and 11, so rank 1 needs 24
        // - 4*5 = 4 and 11 - 4*2 = 3; IRON_FIST has no secondary requirement.
        assertEquals(24, PerkType.HEAVY_GUNNER.getRequiredLevelForRank(5));
        assertEquals(11, PerkType.HEAVY_GUNNER.getSecondaryLevelForRank(5));
        assertEquals(0, PerkType.IRON_FIST.getSecondaryLevelForRank(3));
    }

    @Test
    void pointsNeverGoBelowZero() {
        SpecialData data = new SpecialData();
        // Adding -30 to zero points clamps at zero instead of going negative.
        data.addAvailablePoints(-30);
        assertEquals(0, data.getAvailablePoints());
    }

    @Test
    void savedPlayerDataIsReadBack() {
        ServerPlayer player = Main.start().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        Special.getSpecialData(player).setCharisma(6);
        Special.getSpecialData(player).setAvailablePoints(3);
        Special.getPerkData(player).setPerkRank(PerkType.SCRAPPER, 2);

        // Saves the player to a tag and loads it into a new ServerPlayer with the same profile, so
        // only saved data can carry the values across.
        CompoundTag saved = player.saveWithoutId(new CompoundTag());
        ServerPlayer loaded = new ServerPlayer(player.server, player.serverLevel(), player.getGameProfile());
        loaded.load(saved);

        assertEquals(6, Special.getBaseSpecialStat(loaded, SpecialStat.CHARISMA));
        assertEquals(3, Special.getAvailablePoints(loaded));
        assertEquals(2, Special.getPerkRank(loaded, PerkType.SCRAPPER));
    }
}
