/*
 * Exercises SPECIAL stats and perks across the client and the singleplayer server. freshPlayer
 * gives the server player empty SpecialData and PerkData and sends both sync packets, so the two
 * sides start alike. Tests then send client-to-server packets and read the results from
 * serverPlayer or minecraft.player. The assertions show a fresh player with 1 in Strength and Luck
 * and 21 free points. Further tests cover the sync packets, tag lists sent on datapack sync, the
 * SPECIAL book's refusal, and dig speed from Strength and Wrecking Ball.
 */
package com.gartevan.nukacraft.common.capabilities.special;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.gartevan.nukacraft.common.data.tags.CustomTagManager;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SAllocateSpecialPointPacket;
import com.gartevan.nukacraft.common.network.packets.C2STogglePerkPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncPerksPacket;
import com.gartevan.nukacraft.common.network.packets.S2CSyncSpecialPacket;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;

class SpecialNetworkTest {
    private Minecraft minecraft;
    private ServerPlayer serverPlayer;

    @BeforeEach
    void freshPlayer() {
        minecraft = Main.start();
        serverPlayer = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        // Replaces both data objects so earlier changes don't carry over, then syncs them to the
        // client.
        Special.setSpecialData(serverPlayer, new SpecialData());
        Special.setPerkData(serverPlayer, new PerkData());
        PacketHandler.sendTo(new S2CSyncSpecialPacket(Special.getSpecialData(serverPlayer)), serverPlayer);
        PacketHandler.sendTo(new S2CSyncPerksPacket(Special.getPerkData(serverPlayer)), serverPlayer);
    }

    /**
     * Changes server data only and sends nothing, so later checks read serverPlayer unless a sync
     * packet follows.
     */
    private void setStats(int strength, int endurance, int points) {
        SpecialData data = Special.getSpecialData(serverPlayer);
        data.setStrength(strength);
        data.setEndurance(endurance);
        data.setAvailablePoints(points);
    }

    @Test
    void spendingPointsRaisesTheStatOnBothSides() {
        double damage = serverPlayer.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Three of 21 points: Strength goes from 1 to 4 and free points fall to 18, on both sides.
        PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(SpecialStat.STRENGTH, 3));

        assertTrue(serverPlayer.getAttributeValue(Attributes.ATTACK_DAMAGE) > damage, "Strength's damage modifier is applied");
        assertEquals(4, Special.getBaseSpecialStat(serverPlayer, SpecialStat.STRENGTH));
        assertEquals(4, Special.getBaseSpecialStat(minecraft.player, SpecialStat.STRENGTH));
        assertEquals(18, Special.getAvailablePoints(minecraft.player));
    }

    @Test
    void spendingMoreThanTheFreePointsOrNoneChangesNothing() {
        // Both are refused: 22 is more than the 21 free points, and -2 is negative, so Luck stays
        // 1.
        PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(SpecialStat.LUCK, 22));
        PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(SpecialStat.LUCK, -2));

        assertEquals(1, Special.getBaseSpecialStat(serverPlayer, SpecialStat.LUCK));
        assertEquals(21, Special.getAvailablePoints(serverPlayer));
    }

    @Test
    void unlockingAPerkSpendsAPointAndSyncsTheRank() {
        // Rank 1 costs one point, taking 21 to 20, and the client sees the result.
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.IRON_FIST.ordinal()));

        assertEquals(1, Special.getPerkRank(minecraft.player, PerkType.IRON_FIST));
        assertEquals(20, Special.getAvailablePoints(minecraft.player));
    }

    @Test
    void perkRanksFollowThePrimaryAndSecondaryRequirements() {
        // Strength 4 meets rank 1, but Endurance 1 falls short of the 3 needed, so nothing is
        // spent.
        setStats(4, 1, 5);
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.HEAVY_GUNNER.ordinal()));
        assertEquals(0, Special.getPerkRank(serverPlayer, PerkType.HEAVY_GUNNER), "Endurance 3 is missing");
        assertEquals(5, Special.getAvailablePoints(serverPlayer), "a refused unlock keeps the point");

        setStats(4, 3, 5);
        // The first toggle reaches rank 1; the second needs Strength 9 and Endurance 5 and is
        // refused.
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.HEAVY_GUNNER.ordinal()));
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.HEAVY_GUNNER.ordinal()));
        assertEquals(1, Special.getPerkRank(serverPlayer, PerkType.HEAVY_GUNNER), "rank 2 needs Strength 9 and Endurance 5");

        setStats(9, 5, 4);
        // With 9 and 5 the toggle reaches rank 2, checked on the client.
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.HEAVY_GUNNER.ordinal()));
        assertEquals(2, Special.getPerkRank(minecraft.player, PerkType.HEAVY_GUNNER));
    }

    @Test
    void noFreePointMaxRankOrBadIndexRefuses() {
        // With no free points the unlock is refused even with Strength 10.
        setStats(10, 1, 0);
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.IRON_FIST.ordinal()));
        assertFalse(Special.hasPerk(serverPlayer, PerkType.IRON_FIST));

        Special.getSpecialData(serverPlayer).setAvailablePoints(3);
        Special.getSpecialData(serverPlayer).setPerception(10);
        // The first toggle spends one of 3 points and reaches LIGHT_STEP's max rank. The second is
        // refused at max rank, and the indices values().length and -1 are out of range, so 2
        // points remain.
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.LIGHT_STEP.ordinal()));
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.LIGHT_STEP.ordinal()));
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.values().length));
        PacketHandler.sendToServer(new C2STogglePerkPacket(-1));
        assertTrue(Special.isMaxRank(serverPlayer, PerkType.LIGHT_STEP));
        assertEquals(2, Special.getAvailablePoints(serverPlayer));
    }

    @Test
    void syncPacketsCopyStatsPointsAndRanksToTheClient() {
        SpecialData data = Special.getSpecialData(serverPlayer);
        data.setAgility(7);
        data.setAvailablePoints(4);
        data.setHighestLevelReached(12);
        data.setSecondWindGameTime(900L);
        Special.getPerkData(serverPlayer).setPerkRank(PerkType.SNIPER, 2);

        // Sends both sync packets after the changes; the client's copy should then match every
        // value set above, including the second-wind game time.
        PacketHandler.sendTo(new S2CSyncSpecialPacket(data), serverPlayer);
        PacketHandler.sendTo(new S2CSyncPerksPacket(Special.getPerkData(serverPlayer)), serverPlayer);

        SpecialData client = Special.getSpecialData(minecraft.player);
        assertEquals(7, client.getAgility());
        assertEquals(4, client.getAvailablePoints());
        assertEquals(12, client.getHighestLevelReached());
        assertEquals(900L, Special.getSecondWindGameTime(minecraft.player));
        assertEquals(2, Special.getPerkRank(minecraft.player, PerkType.SNIPER));
    }

    @Test
    void aJoiningPlayerReceivesTheTagLists() {
        // Clearing the map first shows that the entries come from this datapack sync event.
        CustomTagManager.TAGS.clear();
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(minecraft.getSingleplayerServer().getPlayerList(), serverPlayer));

        // Entries are keyed by folder and then by the tag file's location; t45's trim list holds
        // only stripes.
        Map<ResourceLocation, List<ResourceLocation>> trims = CustomTagManager.TAGS.get("power_armor/trims");
        assertEquals(List.of(ResourceLocation.parse("nukacraft:stripes")),
                trims.get(ResourceLocation.parse("nukacraft:power_armor/trims/t45.json")));
        assertTrue(CustomTagManager.TAGS.containsKey("power_armor/decals"));
    }

    @Test
    void aBookIsRefusedOnceTheLastFreePointIsAllocated() {
        ItemStack books = new ItemStack(ModItems.SPECIAL_BOOK.get(), 3);
        serverPlayer.setItemInHand(InteractionHand.MAIN_HAND, books);
        // 20 of 21 points are spent and one is still free, so the book is used and the count drops
        // from 3 to 2.
        PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(SpecialStat.LUCK, 20));
        books.use(serverPlayer.level(), serverPlayer, InteractionHand.MAIN_HAND);
        assertEquals(2, books.getCount(), "one point is still free");

        // With the last point spent, the book is refused: the count stays 2 and the last message
        // shown is the refusal text.
        PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(SpecialStat.LUCK, 1));
        books.use(serverPlayer.level(), serverPlayer, InteractionHand.MAIN_HAND);
        assertEquals(2, books.getCount());
        assertEquals("You have already allocated your initial S.P.E.C.I.A.L. points.",
                serverPlayer.shownMessages.get(serverPlayer.shownMessages.size() - 1).getString());
    }

    @Test
    void breakSpeedFollowsAStrengthAllocationAndAWreckingBallRank() {
        setStats(2, 1, 4);
        Special.getSpecialData(serverPlayer).setIntelligence(8);
        // Strength set on the server is synced so both sides compute the same dig speed.
        PacketHandler.sendTo(new S2CSyncSpecialPacket(Special.getSpecialData(serverPlayer)), serverPlayer);
        BlockState stone = Blocks.STONE.defaultBlockState();
        // Strength 2: 1 + sqrt(1) * 0.15.
        assertEquals(1.15F, serverPlayer.getDigSpeed(stone, BlockPos.ZERO), 1.0E-4);
        assertEquals(1.15F, minecraft.player.getDigSpeed(stone, BlockPos.ZERO), 1.0E-4);

        // Three of the 4 points raise Strength to 5, leaving 1 free for the perk below.
        PacketHandler.sendToServer(new C2SAllocateSpecialPointPacket(SpecialStat.STRENGTH, 3));
        // Strength 5: 1 + sqrt(4) * 0.15.
        assertEquals(1.3F, serverPlayer.getDigSpeed(stone, BlockPos.ZERO), 1.0E-4);
        assertEquals(1.3F, minecraft.player.getDigSpeed(stone, BlockPos.ZERO), 1.0E-4);

        // Wrecking Ball rank 1 spends the last free point and multiplies 1.3 by 1.25, giving
        // 1.625.
        PacketHandler.sendToServer(new C2STogglePerkPacket(PerkType.WRECKING_BALL.ordinal()));
        // Wrecking Ball 1: x1.25.
        assertEquals(1.625F, serverPlayer.getDigSpeed(stone, BlockPos.ZERO), 1.0E-4);
        assertEquals(1.625F, minecraft.player.getDigSpeed(stone, BlockPos.ZERO), 1.0E-4);
    }
}
