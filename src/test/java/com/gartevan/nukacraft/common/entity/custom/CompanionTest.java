/*
 * Drives companion behaviour in a running single-player game. Each test spawns a companion and
 * tames it with a first click from the one server player. Orders and item moves are sent as
 * client-to-server packets, and the test then checks the companion's state. Some tests advance
 * ticks so the AI can attack, mount a frame or apply the owner's buffs. setUp resets the player
 * and removes every other entity, so leftovers from earlier tests cannot act as targets or frames.
 */
package com.gartevan.nukacraft.common.entity.custom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.nukacraft.client.render.gui.companion.CompanionMenu;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.foundation.entities.misc.PowerArmorFrame;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Brahmin;
import com.gartevan.nukacraft.common.network.PacketHandler;
import com.gartevan.nukacraft.common.network.packets.C2SCompanionCommandPacket;
import com.gartevan.nukacraft.common.network.packets.C2SCompanionTransferPacket;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;

class CompanionTest {
    private Minecraft minecraft;
    private ServerPlayer player;
    private ServerLevel level;

    /**
     * Clears the inventory, open menu and sneak state, so every test's clicks and counts start
     * from the same point.
     */
    @BeforeEach
    void setUp() {
        minecraft = Main.start();
        player = minecraft.getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level = player.serverLevel();
        player.getInventory().clearContent();
        player.closeContainer();
        player.setShiftKeyDown(false);
        // Everything but the player is discarded, so the world holds only entities the current
        // test spawns.
        for (net.minecraft.world.entity.Entity e : level.getAllEntities()) {
            if (e != player) e.discard();
        }
    }

    /**
     * Spawns a companion at (x, 0, 0) and clicks it once with the main hand; per the first test,
     * this click tames it in FOLLOW mode.
     */
    private CompanionEntity tamedCompanion(double x) {
        CompanionEntity companion = ModMobs.COMPANION.get().create(level);
        companion.moveTo(x, 0, 0);
        level.addFreshEntity(companion);
        player.interactOn(companion, InteractionHand.MAIN_HAND);
        return companion;
    }

    private Brahmin target(double x, double z) {
        Brahmin brahmin = ModMobs.BRAHMIN.get().create(level);
        brahmin.moveTo(x, 0, z);
        level.addFreshEntity(brahmin);
        return brahmin;
    }

    /**
     * Advances the game n ticks through the client, which lets the AI goals run.
     */
    private void tick(int n) {
        for (int i = 0; i < n; i++) minecraft.tick();
    }

    @Test
    void firstClickTamesThenClicksToggleFollowAndStayAndCrouchOpensTheMenu() {
        CompanionEntity companion = tamedCompanion(1);
        assertTrue(companion.isTame());
        assertTrue(companion.isOwnedBy(player));
        assertEquals(CompanionCommand.FOLLOW, companion.getCommandMode());

        // A second click switches to STAY and sits the companion; a third click returns it to
        // FOLLOW.
        player.interactOn(companion, InteractionHand.MAIN_HAND);
        assertEquals(CompanionCommand.STAY, companion.getCommandMode());
        assertTrue(companion.isOrderedToSit());
        player.interactOn(companion, InteractionHand.MAIN_HAND);
        assertEquals(CompanionCommand.FOLLOW, companion.getCommandMode());

        // A sneaking click opens a CompanionMenu bound to this companion and leaves the command
        // mode unchanged.
        player.setShiftKeyDown(true);
        player.interactOn(companion, InteractionHand.MAIN_HAND);
        assertSame(companion, assertInstanceOf(CompanionMenu.class, player.containerMenu).getCompanion());
        assertEquals(CompanionCommand.FOLLOW, companion.getCommandMode());
    }

    @Test
    void ordersComeOnlyFromTheOwnerAndUnknownOrdinalsMeanFollow() {
        CompanionEntity companion = tamedCompanion(1);
        // The packet's boolean is the ride flag: GUARD with true sets both the mode and the ride
        // order.
        PacketHandler.sendToServer(new C2SCompanionCommandPacket(companion.getId(), CompanionCommand.GUARD.ordinal(), true));
        assertEquals(CompanionCommand.GUARD, companion.getCommandMode());
        assertTrue(companion.getShouldRidePA());

        ServerPlayer stranger = new ServerPlayer(player.server, level, new GameProfile(UUID.randomUUID(), "Stranger"));
        // The packet is handled directly with a sender that does not own the companion, so the
        // STAY order is ignored and the mode stays GUARD.
        C2SCompanionCommandPacket.handle(new C2SCompanionCommandPacket(companion.getId(), CompanionCommand.STAY.ordinal(), false), () -> stranger);
        assertEquals(CompanionCommand.GUARD, companion.getCommandMode());

        // An ordinal outside the enum falls back to FOLLOW, and 3 decodes as GO_HOME.
        assertEquals(CompanionCommand.FOLLOW, CompanionCommand.fromOrdinal(42));
        assertEquals(CompanionCommand.GO_HOME, CompanionCommand.fromOrdinal(3));
    }

    @Test
    void transferGivesTakesEquipsAndUnequips() {
        CompanionEntity companion = tamedCompanion(1);
        player.getInventory().add(new ItemStack(ModItems.CAP.get(), 10));
        ItemStack caps = new ItemStack(ModItems.CAP.get());
        // GIVE 4 out of 10 caps: the player keeps 6 and backpack slot 0 holds 4.
        PacketHandler.sendToServer(new C2SCompanionTransferPacket(companion.getId(), C2SCompanionTransferPacket.GIVE, caps, false, 4));
        assertEquals(6, player.getInventory().countItem(ModItems.CAP.get()));
        assertEquals(4, companion.getBackpack().getStackInSlot(0).getCount());

        // TAKE 3 back: the player has 6 + 3 = 9 and the backpack keeps 4 − 3 = 1.
        PacketHandler.sendToServer(new C2SCompanionTransferPacket(companion.getId(), C2SCompanionTransferPacket.TAKE, caps, false, 3));
        assertEquals(9, player.getInventory().countItem(ModItems.CAP.get()));
        assertEquals(1, companion.getBackpack().getStackInSlot(0).getCount());

        ItemStack machete = new ItemStack(ModWeapons.MACHETE.get());
        player.getInventory().add(machete.copy());
        // EQUIP moves the machete from the player's inventory into the companion's main hand.
        PacketHandler.sendToServer(new C2SCompanionTransferPacket(companion.getId(), C2SCompanionTransferPacket.EQUIP, machete, false, 1));
        assertSame(ModWeapons.MACHETE.get(), companion.getItemBySlot(EquipmentSlot.MAINHAND).getItem());
        assertEquals(0, player.getInventory().countItem(ModWeapons.MACHETE.get()));

        // UNEQUIP empties the main hand and puts the machete in backpack slot 1, since slot 0
        // still holds the remaining cap.
        PacketHandler.sendToServer(new C2SCompanionTransferPacket(companion.getId(), C2SCompanionTransferPacket.UNEQUIP, machete, true, 1));
        assertTrue(companion.getItemBySlot(EquipmentSlot.MAINHAND).isEmpty());
        assertSame(ModWeapons.MACHETE.get(), companion.getBackpack().getStackInSlot(1).getItem());
    }

    @Test
    void withAGunItShootsItsTargetThroughTheGunAttackGoal() {
        CompanionEntity companion = tamedCompanion(5);
        companion.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModWeapons.PISTOL10MM.get()));
        // The target stands 12 blocks away along z, so any damage within 25 ticks has to come from
        // a ranged shot.
        Brahmin brahmin = target(5, 12);
        companion.setTarget(brahmin);
        float health = brahmin.getHealth();
        tick(25);
        // A kill also counts, since a dead target's health may no longer be lower than the
        // recorded value.
        assertTrue(brahmin.getHealth() < health || !brahmin.isAlive());
    }

    @Test
    void withAMeleeWeaponItStrikes() {
        CompanionEntity companion = tamedCompanion(5);
        companion.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModWeapons.MACHETE.get()));
        // Here the target stands one block away, within melee reach, and the test allows 45 ticks
        // for a hit.
        Brahmin brahmin = target(5, 1);
        companion.setTarget(brahmin);
        float health = brahmin.getHealth();
        tick(45);
        assertTrue(brahmin.getHealth() < health || !brahmin.isAlive());
    }

    @Test
    void theOwnersCharismaAndInspirationalBuffIt() {
        CompanionEntity companion = tamedCompanion(1);
        // Base maximum health before any owner stats apply.
        assertEquals(40.0, companion.getAttributeValue(Attributes.MAX_HEALTH), 1.0E-6);
        Special.getSpecialData(player).setStatValue(SpecialStat.CHARISMA, 5);
        Special.getPerkData(player).setPerkRank(PerkType.INSPIRATIONAL, 3);
        companion.setHealth(10.0F);
        // Health is lowered to 10 first, so a value above 10 after the ticks shows the companion
        // healed.
        tick(101);
        // sqrt(5 - 1) = 2: health +40 * 2 * 0.5, damage +4 * 2 * 0.3.
        assertEquals(80.0, companion.getAttributeValue(Attributes.MAX_HEALTH), 1.0E-6);
        // Attack damage goes from a base of 4 to 4 + 4 × 2 × 0.3 = 6.4.
        assertEquals(6.4, companion.getAttributeValue(Attributes.ATTACK_DAMAGE), 1.0E-6);
        assertTrue(companion.getHealth() > 10.0F);
    }

    @Test
    void toldToRideItMountsAFreeFrame() {
        // Spawned at the origin; the frame stands 4 blocks away and holds a fusion core.
        CompanionEntity companion = tamedCompanion(0);
        PowerArmorFrame frame = ModEntities.POWER_ARMOR_FRAME.get().create(level);
        frame.moveTo(4, 0, 0);
        frame.setEquipment(com.gartevan.nukacraft.common.data.constants.PowerArmorPrats.FUSION_CORE, new ItemStack(ModWeapons.FUSION_CORE.get()));
        level.addFreshEntity(frame);
        // FOLLOW with the ride flag set tells the companion to seek the frame; after 60 ticks it
        // must be riding it with the frame closed.
        PacketHandler.sendToServer(new C2SCompanionCommandPacket(companion.getId(), CompanionCommand.FOLLOW.ordinal(), true));
        tick(60);
        assertSame(frame, companion.getVehicle());
        assertFalse(frame.isOpened());

        // Clearing the ride flag dismounts the companion at once and reopens the frame.
        PacketHandler.sendToServer(new C2SCompanionCommandPacket(companion.getId(), CompanionCommand.FOLLOW.ordinal(), false));
        assertFalse(companion.isPassenger());
        assertTrue(frame.isOpened());
    }

    /**
     * Same setup as the test above, but the frame has no fusion core.
     */
    @Test
    void toldToRideItLeavesAFrameWithoutEnergyAlone() {
        CompanionEntity companion = tamedCompanion(0);
        PowerArmorFrame frame = ModEntities.POWER_ARMOR_FRAME.get().create(level);
        frame.moveTo(4, 0, 0);
        level.addFreshEntity(frame);
        PacketHandler.sendToServer(new C2SCompanionCommandPacket(companion.getId(), CompanionCommand.FOLLOW.ordinal(), true));
        // Checked on each of the 60 ticks, so even a brief mount fails the test.
        for (int i = 0; i < 60; i++) {
            minecraft.tick();
            assertFalse(companion.isPassenger());
        }
    }
}
