/*
 * Assigns listed items a base coin value and one of four rarity tiers, then turns that value into
 * buy and sell prices for a given player. A static initializer fills the value map and the tier
 * lists once, when the class is first loaded. getValue reads the map, the player-free price
 * methods derive from it, and the player-aware ones apply a Charisma curve followed by two perk
 * multipliers. Sell prices are computed on their own path and only at the end tied to the buy
 * price for the same stack and player.
 */
package com.gartevan.nukacraft.common.economics;

import com.gartevan.nukacraft.common.capabilities.special.PerkType;
import com.gartevan.nukacraft.common.capabilities.special.Special;
import com.gartevan.nukacraft.common.capabilities.special.SpecialStat;
import com.gartevan.nukacraft.common.data.enums.PowerArmorPart;
import com.gartevan.nukacraft.common.registry.blocks.ModBlocks;
import com.gartevan.nukacraft.common.registry.items.ModFood;
import com.gartevan.nukacraft.common.registry.items.ModItems;
import com.gartevan.nukacraft.common.registry.items.ModWeapons;
import com.gartevan.nukacraft.common.registry.items.NukaArmorItems;
import com.gartevan.nukacraft.common.registry.items.PowerArmorItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * All state is static and filled in the initializer. The initializer calls get() on the mod's
 * registry entries for items and blocks, so those entries must already resolve to items when the
 * class is first loaded. Vanilla items come from the Items constants and need no lookup.
 */
public class PriceRegistry {
    /**
     * Base value per item type. A second registration of the same item would replace the earlier
     * price. Keys are Item instances, so stack count plays no part in the lookup.
     */
    private static final Map<Item, Integer> PRICES = new HashMap<>();

    /**
     * Tier lists kept in registration order. Each register call appends without checking, so an
     * item registered twice would appear twice, possibly in two tiers, while PRICES keeps only its
     * last price. The lists are public and mutable; only the references are final.
     */
    public static final List<Item> COMMON_ITEMS = new ArrayList<>();
    public static final List<Item> UNCOMMON_ITEMS = new ArrayList<>();
    public static final List<Item> RARE_ITEMS = new ArrayList<>();
    public static final List<Item> LEGENDARY_ITEMS = new ArrayList<>();

    /**
     * The four register methods do the same two writes and differ only in the target list. The
     * tier comes from which method is called, not from the price.
     */
    private static void registerCommon(Item item, int price) {
        PRICES.put(item, price);
        COMMON_ITEMS.add(item);
    }

    private static void registerUncommon(Item item, int price) {
        PRICES.put(item, price);
        UNCOMMON_ITEMS.add(item);
    }

    private static void registerRare(Item item, int price) {
        PRICES.put(item, price);
        RARE_ITEMS.add(item);
    }

    private static void registerLegendary(Item item, int price) {
        PRICES.put(item, price);
        LEGENDARY_ITEMS.add(item);
    }

    static {
        // --- Ближнее оружие и взрывчатка ---
        registerCommon(ModWeapons.BASEBALL_BAT.get(), 25);
        registerCommon(ModWeapons.MACHETE.get(), 25);
        // Tiers are chosen per item, not derived from the price. This knife at 40 is uncommon
        // while the machete at 25 beside it is common, and ROUND5MM below is uncommon at a value
        // of 1.
        registerUncommon(ModWeapons.COMBAT_KNIFE.get(), 40);
        registerCommon(ModWeapons.CROWBAR.get(), 12);
        registerCommon(ModWeapons.SECURITY_BATON.get(), 15);
        registerCommon(ModWeapons.PIPE_WRENCH.get(), 10);
        registerCommon(ModWeapons.SHIV.get(), 8);
        registerCommon(ModWeapons.ROLLPIN.get(), 10);
        registerCommon(ModWeapons.POOLCUE.get(), 10);
        registerCommon(ModWeapons.MOLOTOV.get(), 20);
        registerUncommon(ModWeapons.GRENADE.get(), 50);
        registerRare(ModWeapons.MININUKE.get(), 150);
        // --- Снаряд ---
        registerCommon(ModWeapons.ROUND38.get(), 1);
        registerCommon(ModWeapons.ROUND10MM.get(), 2);
        registerUncommon(ModWeapons.ROUND45.get(), 3);
        registerUncommon(ModWeapons.SHOT_SHELL.get(), 4);
        registerUncommon(ModWeapons.FUSION_CELL.get(), 3);
        registerUncommon(ModWeapons.ROUND5MM.get(), 1);
        registerCommon(ModWeapons.STEEL_BALL.get(), 1);
        registerCommon(ModWeapons.STEEL_BALLS.get(), 1);
        registerRare(ModWeapons.FUSION_CORE.get(), 250);

        // --- Расходка ---
        registerCommon(ModFood.NUKA_COLA.get(), 20);
        registerUncommon(ModFood.NUKA_FRUTTI.get(), 25);
        registerCommon(ModFood.CRAM.get(), 25);
        registerCommon(ModFood.BLAMCO.get(), 15);
        registerCommon(ModFood.CHIPS.get(), 7);
        registerCommon(ModFood.SUGAR_BOMBS.get(), 12);
        registerCommon(ModFood.PURIFIED_WATER.get(), 20);
        registerCommon(ModFood.COTTON_CANDY.get(), 10);
        registerCommon(ModFood.MUTTFRUIT.get(), 8);
        registerCommon(ModFood.COOKED_BRAHMIN_MEAT.get(), 18);
        registerCommon(ModFood.COOKED_RADROACH_MEAT.get(), 8);
        registerCommon(ModFood.COOKED_MOLERAT_MEAT.get(), 12);
        registerUncommon(ModFood.COOKED_MIRELURK_MEAT.get(), 25);
        registerCommon(ModFood.VEGETABLE_SOUP.get(), 15);
        registerCommon(ModFood.TATO_SALAD.get(), 15);
        registerUncommon(ModFood.STIMPAK.get(), 48);
        registerRare(ModFood.SUPER_STIMPAK.get(), 90);
        registerUncommon(ModFood.RADAWAY.get(), 80);
        registerUncommon(ModFood.RADX.get(), 40);
        registerUncommon(ModFood.GLOWBLOOD.get(), 15);

        // --- Крафтовые материалы ---
        registerCommon(ModItems.SCRAP.get(), 1);
        registerCommon(ModItems.WEAPON_PARTS.get(), 4);
        registerCommon(ModItems.PREWAR_MONEY.get(), 8);
        registerCommon(ModItems.ABRAXO_CLEANER.get(), 15);
        registerUncommon(ModItems.INDUSTRIAL_ABRAXO_CLEANER.get(), 25);
        registerCommon(ModItems.COPPER_WIRE.get(), 5);
        registerUncommon(ModItems.CIRCUIT.get(), 6);
        registerCommon(ModItems.ALUMINIUM_RADIATOR.get(), 5);
        registerCommon(ModItems.MAGNET.get(), 6);
        registerUncommon(ModItems.TARGETING_CARD.get(), 10);
        registerCommon(ModItems.COMPOSITE.get(), 5);
        registerCommon(ModItems.ASHDUST.get(), 2);
        registerUncommon(ModItems.GLOWING_RESIN.get(), 8);
        registerCommon(ModItems.LEAD_PLATE.get(), 4);
        registerCommon(ModItems.FILTER.get(), 15);


        // --- Сет вооружения и брони T45 power armor ---
        registerRare(PowerArmorItems.FRAME_ITEM.get(), 500);
        // Power armor pieces are looked up by part in each set and resolved at once. Unlike the
        // armor loops further down, these lookups do not check that the part exists in the set.
        registerUncommon(PowerArmorItems.T45_SET.get(PowerArmorPart.HELMET).get(), 120);
        registerUncommon(PowerArmorItems.T45_SET.get(PowerArmorPart.BODY).get(), 180);
        registerUncommon(PowerArmorItems.T45_SET.get(PowerArmorPart.LEFT_ARM).get(), 100);
        registerUncommon(PowerArmorItems.T45_SET.get(PowerArmorPart.RIGHT_ARM).get(), 100);
        registerUncommon(PowerArmorItems.T45_SET.get(PowerArmorPart.LEFT_LEG).get(), 100);
        registerUncommon(PowerArmorItems.T45_SET.get(PowerArmorPart.RIGHT_LEG).get(), 100);

        // --- Сет вооружения и брони T51 power armor ---
        registerRare(PowerArmorItems.T51_SET.get(PowerArmorPart.HELMET).get(), 160);
        registerRare(PowerArmorItems.T51_SET.get(PowerArmorPart.BODY).get(), 240);
        registerRare(PowerArmorItems.T51_SET.get(PowerArmorPart.LEFT_ARM).get(), 140);
        registerRare(PowerArmorItems.T51_SET.get(PowerArmorPart.RIGHT_ARM).get(), 140);
        registerRare(PowerArmorItems.T51_SET.get(PowerArmorPart.LEFT_LEG).get(), 140);
        registerRare(PowerArmorItems.T51_SET.get(PowerArmorPart.RIGHT_LEG).get(), 140);

        // --- Сет вооружения и брони T60 power armor ---
        registerRare(PowerArmorItems.T60_SET.get(PowerArmorPart.HELMET).get(), 180);
        registerRare(PowerArmorItems.T60_SET.get(PowerArmorPart.BODY).get(), 280);
        registerRare(PowerArmorItems.T60_SET.get(PowerArmorPart.LEFT_ARM).get(), 160);
        registerRare(PowerArmorItems.T60_SET.get(PowerArmorPart.RIGHT_ARM).get(), 160);
        registerRare(PowerArmorItems.T60_SET.get(PowerArmorPart.LEFT_LEG).get(), 160);
        registerRare(PowerArmorItems.T60_SET.get(PowerArmorPart.RIGHT_LEG).get(), 160);

        // --- Сет вооружения и брони NCRPA power armor ---
        registerRare(PowerArmorItems.NCRPA_SET.get(PowerArmorPart.HELMET).get(), 180);
        registerRare(PowerArmorItems.NCRPA_SET.get(PowerArmorPart.BODY).get(), 280);
        registerRare(PowerArmorItems.NCRPA_SET.get(PowerArmorPart.LEFT_ARM).get(), 160);
        registerRare(PowerArmorItems.NCRPA_SET.get(PowerArmorPart.RIGHT_ARM).get(), 160);
        registerRare(PowerArmorItems.NCRPA_SET.get(PowerArmorPart.LEFT_LEG).get(), 160);
        registerRare(PowerArmorItems.NCRPA_SET.get(PowerArmorPart.RIGHT_LEG).get(), 160);

        // --- Сет вооружения и брони EXCAVATOR power armor ---
        registerRare(PowerArmorItems.EXCAVATOR_SET.get(PowerArmorPart.HELMET).get(), 170);
        registerRare(PowerArmorItems.EXCAVATOR_SET.get(PowerArmorPart.BODY).get(), 260);
        registerRare(PowerArmorItems.EXCAVATOR_SET.get(PowerArmorPart.LEFT_ARM).get(), 150);
        registerRare(PowerArmorItems.EXCAVATOR_SET.get(PowerArmorPart.RIGHT_ARM).get(), 150);
        registerRare(PowerArmorItems.EXCAVATOR_SET.get(PowerArmorPart.LEFT_LEG).get(), 150);
        registerRare(PowerArmorItems.EXCAVATOR_SET.get(PowerArmorPart.RIGHT_LEG).get(), 150);

        // --- Сет вооружения и брони X01 power armor ---
        registerLegendary(PowerArmorItems.X01_SET.get(PowerArmorPart.HELMET).get(), 300);
        registerLegendary(PowerArmorItems.X01_SET.get(PowerArmorPart.BODY).get(), 450);
        registerLegendary(PowerArmorItems.X01_SET.get(PowerArmorPart.LEFT_ARM).get(), 250);
        registerLegendary(PowerArmorItems.X01_SET.get(PowerArmorPart.RIGHT_ARM).get(), 250);
        registerLegendary(PowerArmorItems.X01_SET.get(PowerArmorPart.LEFT_LEG).get(), 250);
        registerLegendary(PowerArmorItems.X01_SET.get(PowerArmorPart.RIGHT_LEG).get(), 250);

        // --- Сет вооружения и брони X02 power armor ---
        registerLegendary(PowerArmorItems.X02_SET.get(PowerArmorPart.HELMET).get(), 320);
        registerLegendary(PowerArmorItems.X02_SET.get(PowerArmorPart.BODY).get(), 480);
        registerLegendary(PowerArmorItems.X02_SET.get(PowerArmorPart.LEFT_ARM).get(), 270);
        registerLegendary(PowerArmorItems.X02_SET.get(PowerArmorPart.RIGHT_ARM).get(), 270);
        registerLegendary(PowerArmorItems.X02_SET.get(PowerArmorPart.LEFT_LEG).get(), 270);
        registerLegendary(PowerArmorItems.X02_SET.get(PowerArmorPart.RIGHT_LEG).get(), 270);

        // --- Сет вооружения и брони X03 power armor ---
        registerLegendary(PowerArmorItems.X03_SET.get(PowerArmorPart.HELMET).get(), 350);
        registerLegendary(PowerArmorItems.X03_SET.get(PowerArmorPart.BODY).get(), 500);
        registerLegendary(PowerArmorItems.X03_SET.get(PowerArmorPart.LEFT_ARM).get(), 300);
        registerLegendary(PowerArmorItems.X03_SET.get(PowerArmorPart.RIGHT_ARM).get(), 300);
        registerLegendary(PowerArmorItems.X03_SET.get(PowerArmorPart.LEFT_LEG).get(), 300);
        registerLegendary(PowerArmorItems.X03_SET.get(PowerArmorPart.RIGHT_LEG).get(), 300);

        // --- Сет вооружения и брони T65 power armor ---
        registerLegendary(PowerArmorItems.T65_SET.get(PowerArmorPart.HELMET).get(), 350);
        registerLegendary(PowerArmorItems.T65_SET.get(PowerArmorPart.BODY).get(), 500);
        registerLegendary(PowerArmorItems.T65_SET.get(PowerArmorPart.LEFT_ARM).get(), 300);
        registerLegendary(PowerArmorItems.T65_SET.get(PowerArmorPart.RIGHT_ARM).get(), 300);
        registerLegendary(PowerArmorItems.T65_SET.get(PowerArmorPart.LEFT_LEG).get(), 300);
        registerLegendary(PowerArmorItems.T65_SET.get(PowerArmorPart.RIGHT_LEG).get(), 300);

        // --- Сет вооружения и брони RAIDER power armor ---
        registerUncommon(PowerArmorItems.RAIDER_SET.get(PowerArmorPart.HELMET).get(), 100);
        registerUncommon(PowerArmorItems.RAIDER_SET.get(PowerArmorPart.BODY).get(), 150);
        registerUncommon(PowerArmorItems.RAIDER_SET.get(PowerArmorPart.LEFT_ARM).get(), 80);
        registerUncommon(PowerArmorItems.RAIDER_SET.get(PowerArmorPart.RIGHT_ARM).get(), 80);
        registerUncommon(PowerArmorItems.RAIDER_SET.get(PowerArmorPart.LEFT_LEG).get(), 80);
        registerUncommon(PowerArmorItems.RAIDER_SET.get(PowerArmorPart.RIGHT_LEG).get(), 80);

        // --- Сет вооружения и брони OVERBOSS power armor ---
        registerUncommon(PowerArmorItems.OVERBOSS_SET.get(PowerArmorPart.HELMET).get(), 110);
        registerUncommon(PowerArmorItems.OVERBOSS_SET.get(PowerArmorPart.BODY).get(), 160);
        registerUncommon(PowerArmorItems.OVERBOSS_SET.get(PowerArmorPart.LEFT_ARM).get(), 90);
        registerUncommon(PowerArmorItems.OVERBOSS_SET.get(PowerArmorPart.RIGHT_ARM).get(), 90);
        registerUncommon(PowerArmorItems.OVERBOSS_SET.get(PowerArmorPart.LEFT_LEG).get(), 90);
        registerUncommon(PowerArmorItems.OVERBOSS_SET.get(PowerArmorPart.RIGHT_LEG).get(), 90);

        // --- Обычная броня NukaArmorItems, по всем слотам ---
        ArmorItem.Type[] slots = ArmorItem.Type.values();

        // 1) Common (15–30)
        for (var slot : slots) {
            // The containsKey guard skips slots a set lacks, so a set without some slot still
            // registers its other pieces. Within one loop, items are appended slot by slot, so the
            // tier list interleaves the sets rather than grouping them.
            if (NukaArmorItems.WOODEN_SET.containsKey(slot))
                registerCommon(NukaArmorItems.WOODEN_SET.get(slot).get(), 15);
            if (NukaArmorItems.LEATHER_SET.containsKey(slot))
                registerCommon(NukaArmorItems.LEATHER_SET.get(slot).get(), 20);
            if (NukaArmorItems.RAIDER_SET.containsKey(slot))
                registerCommon(NukaArmorItems.RAIDER_SET.get(slot).get(), 25);
            if (NukaArmorItems.TRAPPER_SET.containsKey(slot))
                registerCommon(NukaArmorItems.TRAPPER_SET.get(slot).get(), 25);
        }

        // 2) Uncommon (35–55)
        for (var slot : slots) {
            if (NukaArmorItems.METAL_SET.containsKey(slot))
                registerUncommon(NukaArmorItems.METAL_SET.get(slot).get(), 40);
            if (NukaArmorItems.SCOUT_SET.containsKey(slot))
                registerUncommon(NukaArmorItems.SCOUT_SET.get(slot).get(), 45);
            if (NukaArmorItems.VAULT_SECURITY_SET.containsKey(slot))
                registerUncommon(NukaArmorItems.VAULT_SECURITY_SET.get(slot).get(), 50);
        }

        // 3) Rare (60–80)
        for (var slot : slots) {
            if (NukaArmorItems.COMBAT_SET.containsKey(slot))
                registerRare(NukaArmorItems.COMBAT_SET.get(slot).get(), 60);
            if (NukaArmorItems.ROBOT_SET.containsKey(slot))
                registerRare(NukaArmorItems.ROBOT_SET.get(slot).get(), 70);
        }

        // 4) Legendary
        for (var slot : slots) {
            if (NukaArmorItems.NCR_SALVAGE_SET.containsKey(slot))
                registerLegendary(NukaArmorItems.NCR_SALVAGE_SET.get(slot).get(), 120);
        }

        // --- Сет вооружения и брони Misc ---
        registerUncommon(ModWeapons.KOMI.get(), 35);
        registerCommon(ModWeapons.CLEAVER.get(), 15);
        registerCommon(ModWeapons.CANE.get(), 10);
        registerCommon(ModWeapons.GOLF_DRIVER.get(), 20);
        registerCommon(ModWeapons.COMBAT_PIPE.get(), 18);
        registerRare(ModWeapons.COSMIC_KNIFE.get(), 60);
        registerRare(ModWeapons.KATANA.get(), 120);
        registerUncommon(ModWeapons.FIRE_AXE.get(), 45);
        registerCommon(ModWeapons.HATCHET.get(), 20);
        registerCommon(ModWeapons.NUKA_BREAK.get(), 30);
        registerCommon(ModWeapons.HAMMER.get(), 15);
        registerUncommon(ModWeapons.PISTOL10MM.get(), 50);
        registerCommon(ModWeapons.PIPE_PISTOL.get(), 20);
        registerUncommon(ModWeapons.CLASSIC10MM.get(), 60);
        registerRare(ModWeapons.SCOUT10MM.get(), 65);
        registerCommon(ModWeapons.PIPE_REVOLVER.get(), 30);
        registerLegendary(ModWeapons.FATMAN.get(), 500);
        registerRare(ModWeapons.MINIGUN.get(), 350);
        registerRare(ModWeapons.BROADSIDER.get(), 200);
        registerLegendary(ModWeapons.GATLING_LASER.get(), 400);
        registerUncommon(ModWeapons.POWDERGUN.get(), 80);
        registerUncommon(ModWeapons.SHOTGUN.get(), 100);
        registerRare(ModWeapons.LASER_RIFLE.get(), 150);
        registerUncommon(ModWeapons.LASER_PISTOL.get(), 80);
        registerUncommon(ModWeapons.CLASSIC_LASER_PISTOL.get(), 90);
        registerRare(ModWeapons.FLAMER.get(), 180);
        registerUncommon(ModWeapons.HANDMADE_FLAMER.get(), 120);
        registerRare(ModWeapons.MISSILE_LAUNCHER.get(), 250);
        registerRare(ModWeapons.TESLA_RIFLE.get(), 350);
        registerLegendary(ModWeapons.HOLY_GRENADE.get(), 200);
        registerUncommon(ModWeapons.GRENADE_FIRE.get(), 40);
        registerRare(ModWeapons.GRENADE_FIRE_FLOATER.get(), 50);
        registerRare(ModWeapons.GRENADE_TOXIC_FLOATER.get(), 50);
        registerUncommon(ModWeapons.BASEBALL_GRENADE.get(), 35);
        registerUncommon(ModWeapons.STUN_GRENADE.get(), 45);
        registerUncommon(ModWeapons.MOLOTOV_COLA.get(), 30);
        registerUncommon(ModWeapons.DYNAMITE_STICK.get(), 25);
        registerUncommon(ModWeapons.MISSILE.get(), 25);
        registerCommon(ModWeapons.MISSILE_MINI.get(), 10);
        registerUncommon(ModWeapons.ROUND10MM_PIERCING.get(), 3);
        registerUncommon(ModWeapons.ROUND38_PIERCING.get(), 2);
        registerUncommon(ModWeapons.ROUND45_PIERCING.get(), 4);
        registerUncommon(ModWeapons.ROUND5MM_PIERCING.get(), 2);
        registerCommon(ModWeapons.CANNONBALL.get(), 10);
        registerCommon(ModWeapons.FUEL.get(), 1);

        // --- Vault dweller ---
        registerCommon(NukaArmorItems.VAULT_DWELLER_SET.get(ArmorItem.Type.CHESTPLATE).get(), 30);
        registerCommon(NukaArmorItems.VAULT_DWELLER_SET.get(ArmorItem.Type.LEGGINGS).get(), 25);

        registerRare(NukaArmorItems.PIP_BOY.get(), 200);
        registerUncommon(ModItems.REPAIR_KIT.get(), 40);
        registerRare(ModItems.ELITE_REPAIR_KIT.get(), 80);
        registerUncommon(ModItems.ADVMAG.get(), 35);
        registerCommon(ModItems.CERPLATE.get(), 6);
        registerUncommon(ModItems.DEATHCLAW_HAND.get(), 45);
        registerCommon(ModItems.MIRELURK_EGG.get(), 12);
        registerCommon(ModItems.GLOW_MASS.get(), 20);
        registerCommon(ModItems.MOLERAT_TEETH.get(), 5);
        registerCommon(ModItems.LEATHER_HARD.get(), 8);
        registerCommon(ModItems.GLOAMSAP.get(), 8);
        registerRare(ModItems.COBALT_FLUX.get(), 100);
        registerRare(ModItems.FLUOR_FLUX.get(), 100);
        registerRare(ModItems.SCARLET_FLUX.get(), 100);
        registerRare(ModItems.VIOLET_FLUX.get(), 100);
        registerLegendary(ModItems.PURE_URAN_FLUX.get(), 250);
        registerUncommon(ModItems.VIOLET_REAGENT.get(), 35);
        registerUncommon(ModItems.NUCLEAR_WASTE.get(), 35);
        registerCommon(ModItems.RAW_ADHESIVE.get(), 4);
        registerCommon(ModItems.WASTE_ACID.get(), 4);
        registerCommon(ModItems.FIBER_OPTICS_BUNDLE.get(), 4);
        registerCommon(ModItems.BALLISTIC_FIBER.get(), 4);
        registerCommon(ModItems.LOOSE_SCREWS.get(), 4);
        registerCommon(ModItems.LOOSE_SPRINGS.get(), 4);
        registerCommon(ModItems.LOOSE_GEARS.get(), 4);
        registerCommon(ModItems.BLACK_TITANIUM_INGOT.get(), 4);
        registerCommon(ModItems.ULTRACITE.get(), 4);
        registerCommon(ModItems.WASTE_OIL.get(), 2);
        registerCommon(ModItems.MOLDED_PLASTIC.get(), 2);
        registerCommon(ModItems.RAW_RUBBER.get(), 2);
        registerCommon(ModItems.RAW_CLOTH.get(), 2);
        registerCommon(ModItems.RAW_FERTILIZER.get(), 2);
        registerCommon(ModItems.WASTE_ANTISEPTIC.get(), 2);
        registerCommon(ModItems.CERAMIC.get(), 2);
        registerCommon(ModItems.STEEL_INGOT.get(), 2);
        registerCommon(ModItems.ALUMINIUM_INGOT.get(), 2);
        registerCommon(ModItems.LEAD_INGOT.get(), 2);
        registerCommon(ModItems.SILVER_INGOT.get(), 2);
        registerCommon(ModItems.RAW_ALUMINIUM.get(), 3);
        registerCommon(ModItems.RAW_LEAD.get(), 3);
        registerCommon(ModItems.RAW_SILVER.get(), 3);
        registerCommon(ModItems.RAW_URANIUM.get(), 3);
        registerCommon(ModItems.RAW_BLACK_TITANIUM.get(), 3);
        registerCommon(ModItems.SATURNITE_INGOT.get(), 8);
        registerCommon(ModItems.URANIUM_INGOT.get(), 8);

        // --- Ванилька ---

// === 5 ===
        registerCommon(Items.IRON_INGOT, 5);

// === 15 ===
        registerCommon(Items.GOLD_INGOT, 15);

// === 100 ===
        registerCommon(Items.DIAMOND, 100);

// === 50 ===
        registerCommon(Items.EMERALD, 50);

// === 3 ===
        registerCommon(Items.COPPER_INGOT, 3);

// === 2 ===
        registerCommon(Items.COAL, 2);
        // Vanilla items are taken straight from the Items constants, with no holder lookup.
        registerCommon(Items.REDSTONE, 2);
        registerCommon(Items.LAPIS_LAZULI, 2);

// === 250 ===
        registerRare(Items.NETHERITE_INGOT, 250);

// === 45 ===
        registerCommon(Items.IRON_BLOCK, 45);

// === 135 ===
        registerUncommon(Items.GOLD_BLOCK, 135);

// === 900 ===
        registerRare(Items.DIAMOND_BLOCK, 900);

// === 450 ===
        registerUncommon(Items.EMERALD_BLOCK, 450);

// === 27 ===
        registerCommon(Items.COPPER_BLOCK, 27);

// === 18 ===
        registerCommon(Items.COAL_BLOCK, 18);

// === 18 ===
        registerCommon(Items.REDSTONE_BLOCK, 18);

        // Each vanilla storage block is priced at nine times its single item, and this holds for
        // every vanilla pair here: 2 × 9 = 18 for lapis, 5 × 9 = 45 for iron, 250 × 9 = 2250 for
        // netherite.
        registerCommon(Items.LAPIS_BLOCK, 18);

// === 2250 ===
        registerLegendary(Items.NETHERITE_BLOCK, 2250);

        // Mod blocks are keyed by their block item through asItem(), since the map holds Items.
        // The same nine-to-one rule fits. Steel, lead, aluminium and silver ingots at 2 give 18,
        // and uranium and saturnite at 8 give 72. The black titanium and ultracite items at 4 give
        // 36, and the raw items at 3 give 27.
        registerCommon(ModBlocks.STEEL_BLOCK.get().asItem(), 18);
        registerCommon(ModBlocks.LEAD_BLOCK.get().asItem(), 18);
        registerCommon(ModBlocks.ALUMINIUM_BLOCK.get().asItem(), 18);
        registerCommon(ModBlocks.SILVER_BLOCK.get().asItem(), 18);
        registerCommon(ModBlocks.URANIUM_BLOCK.get().asItem(), 72);
        registerCommon(ModBlocks.SATURNITE_BLOCK.get().asItem(), 72);
        registerUncommon(ModBlocks.BLACK_TITAN_BLOCK.get().asItem(), 36);
        registerUncommon(ModBlocks.ULTRACITE_BLOCK.get().asItem(), 36);
        registerCommon(ModBlocks.RAW_LEAD_BLOCK.get().asItem(), 27);
        registerCommon(ModBlocks.RAW_ALUMINIUM_BLOCK.get().asItem(), 27);
        registerCommon(ModBlocks.RAW_SILVER_BLOCK.get().asItem(), 27);
        registerCommon(ModBlocks.RAW_URANIUM_BLOCK.get().asItem(), 27);
        registerCommon(ModBlocks.RAW_BLACK_TITAN_BLOCK.get().asItem(), 27);

        // Голопленки
        registerCommon(ModItems.HOLO_1CC.get(), 10);
        registerCommon(ModItems.HOLO_1D2.get(), 10);
        registerCommon(ModItems.HOLO_2D2.get(), 10);
        registerCommon(ModItems.HOLO_2D3.get(), 10);
        registerRare(ModItems.HOLO_3D3.get(), 10);
        registerCommon(ModItems.HOLO_3D4.get(), 10);
        registerCommon(ModItems.HOLO_3D.get(), 10);

        registerCommon(ModItems.ACID_BUCKET.get(), 15);
    }

    /**
     * Returns the base value of one item of the stack's type and ignores the count, so a full
     * stack returns the single-item value. Both price families build on this.
     */
    public static int getValue(ItemStack stack) {
        // Empty stacks are worth 0; the player-aware buy method and both sell methods still end up
        // at 1 for them because of their clamps.
        if (stack.isEmpty()) return 0;
        // Unregistered items fall back to 1 rather than 0, so unlisted items still get a non-zero
        // value.
        return PRICES.getOrDefault(stack.getItem(), 1);
    }

    /**
     * Price before any player adjustment. It equals the base value, so an empty stack costs 0
     * here.
     */
    public static int getBuyPrice(ItemStack stack) {
        return getValue(stack);
    }

    /**
     * Applies three multipliers in a fixed order: Charisma, then Cap Collector, then Negotiator.
     * It rounds to the nearest int and clamps to at least 1 after each step. Rounding after each
     * step can differ from applying the combined factor once. A base of 5 with Charisma 1 and both
     * perks at rank 1 gives 4.5 → 5, then 4.75 → 5, while 5 × 0.9 × 0.95 = 4.275 would round to 4.
     */
    public static int getBuyPrice(ItemStack stack, Player player) {
        int basePrice = getBuyPrice(stack);
        // Without a player no adjustment is made and the base value, possibly 0, is returned.
        if (player == null) return basePrice;

        // Скидка от Charisma: при Charisma=1 -> 0%, растёт с Charisma, но не больше 50%
        int charisma = Special.getBaseSpecialStat(player, SpecialStat.CHARISMA);
        // Discount curve: 0.5 × (1 − 1/(1 + 0.15 × (Charisma − 1))). Charisma 1 gives 0. Charisma
        // 10 gives 1 + 1.35 = 2.35, then 1 − 1/2.35 ≈ 0.574, times 0.5 ≈ 0.287. For Charisma of 1
        // or more the curve approaches 0.5 without reaching it, so the min only guards the
        // ceiling.
        float discount = (float) Math.min(0.5, 0.5 * (1.0 - 1.0 / (1.0 + (charisma - 1) * 0.15)));
        // Rounds to the nearest int and keeps at least 1. With base 25 and Charisma 10, 25 × 0.713
        // ≈ 17.82 gives 18. With a player present, an empty stack's 0 is lifted to 1 here.
        int finalPrice = Math.max(1, Math.round(basePrice * (1.0f - discount)));

        // CAP COLLECTOR: при покупке скидка к уже пересчитанной цене
        int capCollRank = Special.getPerkRank(player, PerkType.CAP_COLLECTOR);
        // Perk ranks index the multiplier tables as rank − 1, so ranks 1 to 3 are expected; a rank
        // of 0 or less skips the perk.
        if (capCollRank > 0) {
            float[] capCollDiscount = {0.90f, 0.80f, 0.70f};
            // Continuing the example, rank 3 turns 18 into 18 × 0.7 = 12.6, rounded to 13.
            finalPrice = Math.max(1, Math.round(finalPrice * capCollDiscount[capCollRank-1]));
        }
        // NEGOTIATOR: при покупке  -скидка
        int negotiatorRank = Special.getPerkRank(player, PerkType.NEGOTIATOR);
        // Negotiator multiplies the price already rounded after Charisma and Cap Collector.
        if (negotiatorRank > 0) {
            float[] negoDiscount = {0.95f, 0.90f, 0.85f};
            // Rank 3 then gives 13 × 0.85 = 11.05, rounded to 11, the buy price in this trace.
            finalPrice = Math.max(1, Math.round(finalPrice * negoDiscount[negotiatorRank-1]));
        }

        return finalPrice;
    }

    /**
     * Player-free sell price: 60% of the base value, truncated toward zero, never below 1. A value
     * of 25 sells for 15. A value of 1 gives 0.6, truncated to 0 and lifted to 1. An empty stack
     * also yields 1.
     */
    public static int getSellPrice(ItemStack stack) {
        return Math.max(1, (int)(getValue(stack) * 0.6f));
    }

    /**
     * Mirrors the buy path with raises instead of cuts: Charisma, then Cap Collector, then
     * Negotiator, each rounding to the nearest int. The floor of 1 is applied only once at the
     * end, together with the cap from a fresh call to the player-aware buy price, which repeats
     * the stat and perk lookups.
     */
    public static int getSellPrice(ItemStack stack, Player player) {
        int basePrice = getSellPrice(stack);
        // Without a player the 60% price is returned unchanged, and no comparison with the buy
        // price is made.
        if (player == null) return basePrice;

        // Надбавка от Charisma: при Charisma=1 -> 0%, растёт с Charisma, но не больше 40%
        int charisma = Special.getBaseSpecialStat(player, SpecialStat.CHARISMA);
        // Same curve as the buy discount, scaled to 0.4. Charisma 10 gives 0.4 × 0.574 ≈ 0.230, so
        // the sell base of 15 for a value of 25 becomes 15 × 1.230 ≈ 18.45, rounded to 18.
        float markup = (float) Math.min(0.4, 0.4 * (1.0 - 1.0 / (1.0 + (charisma - 1) * 0.15)));
        int finalPrice = Math.round(basePrice * (1.0f + markup));

        // CAP COLLECTOR: при продаже надбавка к уже пересчитанной цене
        int capCollRank = Special.getPerkRank(player, PerkType.CAP_COLLECTOR);
        // Rank 3 raises 18 to 18 × 1.3 = 23.4, rounded to 23. Ranks use the same 1-to-3 indexing
        // as the buy side.
        if (capCollRank > 0) {
            float[] capCollMarkup = {1.10f, 1.20f, 1.30f};
            finalPrice = Math.round(finalPrice * capCollMarkup[capCollRank-1]);
        }
        // NEGOTIATOR: при продаже  надбавка
        int negotiatorRank = Special.getPerkRank(player, PerkType.NEGOTIATOR);
        if (negotiatorRank > 0) {
            float[] negoMarkup = {1.05f, 1.10f, 1.15f};
            // Negotiator rank 3 then gives 23 × 1.15 = 26.45, rounded to 26. The buy price for the
            // same player and stack traced above is 11, so the final clamp cuts the sell price to
            // 11. With strong Charisma and both perks at high ranks, the cuts and raises meet and
            // the cap decides the result.
            finalPrice = Math.round(finalPrice * negoMarkup[negotiatorRank-1]);
        }

        // The result never exceeds this player's buy price for the same stack.
        return Math.max(1, Math.min(finalPrice, getBuyPrice(stack, player)));
    }
}
