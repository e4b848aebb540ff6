/*
 * Checks the mod's perk and SPECIAL event handlers from the player's side. setUp gives the server
 * player a fixed baseline: every perk at rank 0, every stat at 1, full health. Each test then
 * raises the ranks it needs and posts game actions or mod events through the NeoForge bus, and
 * reads the modified values. This covers level-up points and survival through death and respawn,
 * combat and crafting modifiers, and the experience, effect, fall and fishing hooks.
 */
package com.gartevan.nukacraft.common.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gartevan.ntgl.common.foundation.event.GunProjectileSpawnEvent;
import com.gartevan.ntgl.common.foundation.event.MeleeWeaponModifiersEvent;
import com.gartevan.ntgl.common.foundation.event.WorkbenchCraftEvent;
import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.foundation.entities.mobs.Brahmin;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;

import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.network.protocol.game.ServerboundClientCommandPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;

class PerkEventsTest {
    private ServerPlayer player;
    private ServerLevel level;

    @BeforeEach
    void setUp() {
        player = Main.start().getSingleplayerServer().getPlayerList().getPlayers().get(0);
        level = player.serverLevel();
        // Ranks and stats left over from a previous test would change every multiplier checked
        // below, so all of them are reset.
        for (PerkType perk : PerkType.values()) Special.getPerkData(player).setPerkRank(perk, 0);
        for (SpecialStat stat : SpecialStat.values()) Special.getSpecialData(player).setStatValue(stat, 1);
        player.setHealth(player.getMaxHealth());
    }

    @Test
    void levelUpsGrantPointsOnceAndDeathKeepsStatsAndPerks() {
        int points = Special.getAvailablePoints(player);
        int highest = Special.getSpecialData(player).getHighestLevelReached();
        // Raises the level to two above the highest ever reached, which should grant exactly two
        // points.
        player.giveExperienceLevels(highest + 2 - player.experienceLevel);
        assertEquals(points + 2, Special.getAvailablePoints(player));
        // Dropping a level and regaining it stays at or below the recorded highest, so no point is
        // granted a second time.
        player.giveExperienceLevels(-1);
        player.giveExperienceLevels(1);
        assertEquals(points + 2, Special.getAvailablePoints(player));

        Special.getPerkData(player).setPerkRank(PerkType.SCRAPPER, 2);
        Special.getSpecialData(player).setStatValue(SpecialStat.LUCK, 7);
        // Killed, then respawned through the death screen's request; the client's player follows.
        player.hurt(level.damageSources().generic(), 1000.0F);
        Minecraft mc = Minecraft.getInstance();
        // The respawn request goes through the client connection, the same route the death screen
        // uses.
        mc.getConnection().send(new ServerboundClientCommandPacket(ServerboundClientCommandPacket.Action.PERFORM_RESPAWN));
        // Respawning replaces the server player object, so the new one is looked up by UUID.
        ServerPlayer respawned = player.server.getPlayerList().getPlayer(player.getUUID());
        assertNotSame(player, respawned);
        assertTrue(respawned.isAlive() && level.players().contains(respawned) && !level.players().contains(player));
        assertEquals(2, Special.getPerkRank(respawned, PerkType.SCRAPPER));
        assertEquals(7, Special.getBaseSpecialStat(respawned, SpecialStat.LUCK));
        // The client's player must receive the same stat value after respawn.
        assertEquals(7, Special.getBaseSpecialStat(mc.player, SpecialStat.LUCK));
    }

    @Test
    void nerdRageRaisesDamageOnlyAtLowHealth() {
        Brahmin target = ModMobs.BRAHMIN.get().create(level);
        target.moveTo(0, 0, 3);
        level.addFreshEntity(target);
        Special.getPerkData(player).setPerkRank(PerkType.NERD_RAGE, 1);
        // At full health Nerd Rage adds nothing: the brahmin loses the plain 10, from 20 to 10.
        target.hurt(player.damageSources().playerAttack(player), 10.0F);
        assertEquals(10.0F, target.getHealth(), 1.0E-4);

        player.setHealth(4.0F);
        target.setHealth(20.0F);
        target.hurt(player.damageSources().playerAttack(player), 10.0F);
        // At 4 health the same hit takes 20 down to 8, so 12 damage, a fifth more than 10.
        assertEquals(8.0F, target.getHealth(), 1.0E-4);
    }

    @Test
    void gunPerksScaleShotsMeleePerksScaleStrikesAndWorkbenchLocksNeedPerks() {
        ItemStack pistol = new ItemStack(ModWeapons.PISTOL10MM.get());
        Special.getSpecialData(player).setStatValue(SpecialStat.PERCEPTION, 5);
        GunProjectileSpawnEvent plain = NeoForge.EVENT_BUS.post(new GunProjectileSpawnEvent(player, new GunProjectileSpawnEvent.WeaponData(player, pistol)));
        // Perception 5: x(1 + 2 * 0.2).
        assertEquals(1.4F, plain.getDamageMultiplier(), 1.0E-4);

        Special.getPerkData(player).setPerkRank(PerkType.GUNSLINGER, 1);
        GunProjectileSpawnEvent shot = NeoForge.EVENT_BUS.post(new GunProjectileSpawnEvent(player, new GunProjectileSpawnEvent.WeaponData(player, pistol)));
        // Gunslinger 1 on the 10mm pistol, a pistol by the mod's pistols tag file: x1.1 more damage.
        assertEquals(1.4F * 1.1F, shot.getDamageMultiplier(), 1.0E-4);

        ItemStack machete = new ItemStack(ModWeapons.MACHETE.get());
        Special.getSpecialData(player).setStatValue(SpecialStat.STRENGTH, 5);
        Special.getSpecialData(player).setStatValue(SpecialStat.AGILITY, 5);
        var data = new GunProjectileSpawnEvent.WeaponData(player, machete);
        // With Strength and Agility 5, the machete's base damage of 1.0 becomes 1.6 and its
        // cooldown of 20 becomes 18.
        assertEquals(1.6F, NeoForge.EVENT_BUS.post(new MeleeWeaponModifiersEvent.Damage(data, 1.0F)).getModifier(), 1.0E-4);
        assertEquals(18, NeoForge.EVENT_BUS.post(new MeleeWeaponModifiersEvent.Cooldown(data, 20)).getModifier());

        WorkbenchCraftEvent locked = NeoForge.EVENT_BUS.post(new WorkbenchCraftEvent(player, pistol.copy()));
        // Without Gun Nut, crafting the pistol is cancelled and a rejection message is set.
        assertTrue(locked.isCanceled());
        assertNotNull(locked.getRejectionMessage());
        Special.getPerkData(player).setPerkRank(PerkType.GUN_NUT, 1);
        assertFalse(NeoForge.EVENT_BUS.post(new WorkbenchCraftEvent(player, pistol.copy())).isCanceled());

        // Another player without the perks gets nothing from them.
        ServerPlayer other = new ServerPlayer(player.server, level, new GameProfile(UUID.randomUUID(), "Other"));
        assertEquals(1.0F, NeoForge.EVENT_BUS.post(new GunProjectileSpawnEvent(other, new GunProjectileSpawnEvent.WeaponData(other, pistol))).getDamageMultiplier(), 1.0E-4);
    }

    @Test
    void xpEffectsFallsAndFishingFollowTheirPerks() {
        net.minecraft.world.entity.ExperienceOrb orb = new net.minecraft.world.entity.ExperienceOrb(level, 0, 0, 0, 10);
        int before = player.totalExperience;
        player.takeXpFromOrb(orb);
        // At the baseline Intelligence 1 with no perks, the orb's 10 experience arrives unchanged.
        assertEquals(before + 10, player.totalExperience);
        Special.getSpecialData(player).setStatValue(SpecialStat.INTELLIGENCE, 5);
        Special.getPerkData(player).setPerkRank(PerkType.SWIFT_LEARNER, 1);
        before = player.totalExperience;
        player.takeXpFromOrb(new net.minecraft.world.entity.ExperienceOrb(level, 0, 0, 0, 10));
        // Intelligence 5: ceil(10 * 1.2) = 12; Swift Learner 1: ceil(12 * 1.15) = 14.
        assertEquals(before + 14, player.totalExperience);

        player.removeEffect(net.minecraft.world.effect.MobEffects.POISON);
        Special.getPerkData(player).setPerkRank(PerkType.CHEM_RESISTANT, 1);
        // With Chem Resistant 1, a 200-tick poison is stored with 100 ticks, half its length.
        player.addEffect(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.POISON, 200, 0));
        assertEquals(100, player.getEffect(net.minecraft.world.effect.MobEffects.POISON).getDuration());
        player.removeEffect(net.minecraft.world.effect.MobEffects.POISON);

        Special.getPerkData(player).setPerkRank(PerkType.GOAT_LEGS, 2);
        // With Goat Legs 2, the fall event's damage multiplier goes from 1.0 to 0.25.
        var fall = NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingFallEvent(player, 10.0F, 1.0F));
        assertEquals(0.25F, fall.getDamageMultiplier(), 1.0E-4);

        java.util.List<ItemStack> catchList = new java.util.ArrayList<>(java.util.List.of(new ItemStack(ModWeapons.MACHETE.get())));
        // Without Scrounger, the catch list's machete is not put into the inventory by the event.
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemFishedEvent(player, catchList, 1));
        assertEquals(0, player.getInventory().countItem(ModWeapons.MACHETE.get()));
        Special.getPerkData(player).setPerkRank(PerkType.SCROUNGER, 1);
        // The same catch list is posted again; with Scrounger 1, one machete lands in the
        // inventory.
        NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.ItemFishedEvent(player, catchList, 1));
        assertEquals(1, player.getInventory().countItem(ModWeapons.MACHETE.get()));
    }
}
