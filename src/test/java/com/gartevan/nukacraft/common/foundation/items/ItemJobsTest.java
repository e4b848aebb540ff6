/*
 * Checks item and effect behaviour on the server player: Nuka-Cola, other consumables, the stealth
 * boy, the Freezing effect, the SPECIAL book, Abraxo cleaners, and scrapping. Before each test the
 * player loses all items and effects, returns to survival, and has radiation base 0 and health 10,
 * so the absolute rad and health values asserted below start from a known point. inHand hands the
 * test the very stack placed in the hand, so tests can watch it shrink.
 */
package com.gartevan.nukacraft.common.foundation.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import api.capability.scrapbox.ScrapBoxHandler;
import api.component.IScrappable;

import com.gartevan.nukacraft.common.data.utils.PipBoyUtils;
import com.gartevan.nukacraft.common.data.utils.PowerArmorStateHalper;
import com.gartevan.nukacraft.common.foundation.items.consumables.NukaColaItem;
import com.gartevan.nukacraft.common.registry.ModCraftingComponents;
import com.gartevan.nukacraft.common.registry.ModEffect;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ItemJobsTest {
    private MinecraftServer server;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        Main.start();
        server = net.minecraft.client.Minecraft.getInstance().getSingleplayerServer();
        player = server.getPlayerList().getPlayers().get(0);
        player.getInventory().clearContent();
        // Clearing the effect map directly drops effects left by earlier tests, so hasEffect
        // checks start out false.
        player.getActiveEffects().clear();
        // Survival mode makes stacks shrink on use; the last cleaner test switches creative on
        // again.
        player.setCreative(false);
        player.getAttribute(com.gartevan.nukacraft.common.registry.ModAttributes.RADIATION).setBaseValue(0);
        // Starting at 10 leaves room for the stimpak to heal up to 18.
        player.setHealth(10);
    }

    private ItemStack inHand(Item item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    @Test
    void drinkingNukaColaGivesRadsSpeedAndACap() {
        // Using the cola and then running 40 server ticks lets the drink finish. It uses one of
        // two colas, adds 5 rads, gives Speed with more than 580 of its 600 ticks left, and drops
        // a cap. A second, hand-built cola then takes rads to 10 and applies Freezing at amplifier
        // 2.
        ItemStack cola = inHand(ModFood.NUKA_COLA.get(), 2);
        cola.use(player.level(), player, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 40; i++) {
            server.tickServer();
        }
        assertEquals(1, cola.getCount());
        assertEquals(5, PipBoyUtils.getPlayerRads(player));
        assertTrue(player.getEffect(MobEffects.MOVEMENT_SPEED).getDuration() > 580, "30 s of Speed, minus the ticks since");
        assertFalse(player.hasEffect(ModEffect.FREEZING));
        assertEquals(1, player.getInventory().countItem(ModItems.CAP.get()));

        // finishUsingItem applies the drink at once, with no use time. alwaysEdible lets it be
        // consumed whatever the player's hunger.
        ItemStack cold = new ItemStack(new NukaColaItem(5F, 30, new Item.Properties()
                .food(new FoodProperties.Builder().alwaysEdible().build()), true));
        cold.finishUsingItem(player.level(), player);
        assertEquals(10, PipBoyUtils.getPlayerRads(player));
        assertEquals(2, player.getEffect(ModEffect.FREEZING).getAmplifier());
    }

    /**
     * Tea gives Regeneration and no rads. Blamco plus Glowblood bring rads to 30 and add Glowing.
     * Radaway then takes rads back to 0 and no lower. A stimpak heals 10 to 18 and uses one of
     * two.
     */
    @Test
    void otherConsumablesGiveWhatTheirClassesSay() {
        inHand(ModFood.TEA.get(), 1).finishUsingItem(player.level(), player);
        assertTrue(player.hasEffect(MobEffects.REGENERATION));
        assertEquals(0, PipBoyUtils.getPlayerRads(player));

        inHand(ModFood.BLAMCO.get(), 1).finishUsingItem(player.level(), player);
        inHand(ModFood.GLOWBLOOD.get(), 1).finishUsingItem(player.level(), player);
        assertEquals(30, PipBoyUtils.getPlayerRads(player));
        assertTrue(player.hasEffect(MobEffects.GLOWING));

        inHand(ModFood.RADAWAY.get(), 1).finishUsingItem(player.level(), player);
        assertEquals(0, PipBoyUtils.getPlayerRads(player), "rads never fall below zero");

        ItemStack stimpak = inHand(ModFood.STIMPAK.get(), 2);
        stimpak.finishUsingItem(player.level(), player);
        assertEquals(18, player.getHealth());
        assertEquals(1, stimpak.getCount());
    }

    /**
     * The first use switches the stealth boy on: after a tick the player is invisible and it has
     * worn 1 point. A second use switches it off, and the following tick adds no wear. Switched on
     * again at one below max damage, one tick brings it to max damage and the stack breaks to
     * empty.
     */
    @Test
    void stealthBoyTurnsOnCloaksWearsOutAndTurnsOff() {
        ItemStack stealthBoy = inHand(ModItems.STEALTH_BOY.get(), 1);
        stealthBoy.use(player.level(), player, InteractionHand.MAIN_HAND);
        server.tickServer();
        assertTrue(player.hasEffect(MobEffects.INVISIBILITY));
        assertEquals(1, stealthBoy.getDamageValue());

        stealthBoy.use(player.level(), player, InteractionHand.MAIN_HAND);
        server.tickServer();
        assertEquals(1, stealthBoy.getDamageValue(), "off: no wear");

        stealthBoy.use(player.level(), player, InteractionHand.MAIN_HAND);
        stealthBoy.setDamageValue(stealthBoy.getMaxDamage() - 1);
        server.tickServer();
        assertTrue(stealthBoy.isEmpty(), "breaks at max damage");
    }

    /**
     * Two ticks of Freezing at amplifier 2 leave 12 frozen ticks. After Frost Resistance is added,
     * another tick leaves the count at 12.
     */
    @Test
    void freezingAddsFrozenTicksUnlessFrostResistant() {
        player.setTicksFrozen(0);
        player.addEffect(new MobEffectInstance(ModEffect.FREEZING, 40, 2));
        server.tickServer();
        server.tickServer();
        assertEquals(12, player.getTicksFrozen());

        player.addEffect(new MobEffectInstance(ModEffect.FROST_RES, 40, 0));
        server.tickServer();
        assertEquals(12, player.getTicksFrozen());
    }

    /**
     * Using one book from a stack of two leaves one. The newest message shown to the player begins
     * with the book's greeting.
     */
    @Test
    void specialBookIsUsedUpOnceWithItsMessage() {
        ItemStack book = inHand(ModItems.SPECIAL_BOOK.get(), 2);
        book.use(player.level(), player, InteractionHand.MAIN_HAND);
        assertEquals(1, book.getCount());
        assertTrue(player.shownMessages.get(player.shownMessages.size() - 1).getString().startsWith("You're SPECIAL!"));
    }

    /**
     * Both cleaner kinds are checked the same way against a rusty steel ingot in inventory slot 5.
     */
    @Test
    void abraxoCleanersRemoveRustAndAreUsedUp() {
        for (Item cleanerItem : new Item[] {ModItems.ABRAXO_CLEANER.get(), ModItems.INDUSTRIAL_ABRAXO_CLEANER.get()}) {
            ItemStack part = new ItemStack(ModItems.STEEL_INGOT.get());
            PowerArmorStateHalper.setRust(part, true);
            player.getInventory().setItem(5, part);
            ItemStack cleaner = new ItemStack(cleanerItem, 2);
            // A right-click (SECONDARY) of the cleaner onto the slot returns true and clears the
            // rust. It also uses one of the two cleaners.
            assertTrue(cleaner.getItem().overrideStackedOnOther(cleaner, new Slot(player.getInventory(), 5, 0, 0), ClickAction.SECONDARY, player), "the click is used up");
            assertFalse(PowerArmorStateHalper.getRust(player.getInventory().getItem(5)));
            assertEquals(1, cleaner.getCount());
        }
    }

    /**
     * A left-click does nothing. A right-click on empty slot 6 uses no cleaner. In creative a
     * right-click clears the rust but keeps both cleaners, and the rust checks read the same part
     * object placed in slot 5.
     */
    @Test
    void cleanersNeedARightClickAndCreativeKeepsThem() {
        ItemStack part = new ItemStack(ModItems.STEEL_INGOT.get());
        PowerArmorStateHalper.setRust(part, true);
        player.getInventory().setItem(5, part);
        ItemStack cleaner = new ItemStack(ModItems.ABRAXO_CLEANER.get(), 2);
        Slot slot = new Slot(player.getInventory(), 5, 0, 0);
        cleaner.getItem().overrideStackedOnOther(cleaner, slot, ClickAction.PRIMARY, player);
        assertTrue(PowerArmorStateHalper.getRust(part));
        ItemStack industrial = new ItemStack(ModItems.INDUSTRIAL_ABRAXO_CLEANER.get(), 2);
        industrial.getItem().overrideStackedOnOther(industrial, new Slot(player.getInventory(), 6, 0, 0), ClickAction.SECONDARY, player);
        assertEquals(2, industrial.getCount(), "an empty slot has no rust to clean");

        player.setCreative(true);
        cleaner.getItem().overrideStackedOnOther(cleaner, slot, ClickAction.SECONDARY, player);
        assertFalse(PowerArmorStateHalper.getRust(part));
        assertEquals(2, cleaner.getCount());
    }

    /**
     * Scrapping 2 industrial cleaners yields 4 acid, 6 antiseptic and 4 fiberglass, which is 2, 3
     * and 2 per cleaner times 2. Components can also be looked up by item, as for waste acid, and
     * by the hash code of their name, where "acid" gives ACID.
     */
    @Test
    void scrappingYieldsTheConstituentComponents() {
        ScrapBoxHandler box = new ScrapBoxHandler(player);
        box.insertAll(((IScrappable) ModItems.INDUSTRIAL_ABRAXO_CLEANER.get()).getConstituents(), 2);
        assertEquals(4, box.getComponent(ModCraftingComponents.ACID).getCount());
        assertEquals(6, box.getComponent(ModCraftingComponents.ANTISEPTIC).getCount());
        assertEquals(4, box.getComponent(ModCraftingComponents.FIBERGLASS).getCount());
        assertNotNull(ModCraftingComponents.getComponent(ModItems.WASTE_ACID.get()));
        assertEquals(ModCraftingComponents.ACID, ModCraftingComponents.getComponent("acid".hashCode()));
    }
}
