/*
 * Registers the mod's misc items in one deferred item register. Most are plain items made by
 * plain() with default properties; the rest use item classes of their own, often with a stack size
 * of 1 or a set rarity. Some holders are typed with the subclass, so callers get that subclass
 * from get() without a cast. The weapon display item reads its entity type from ModEntities while
 * it is being built, so that register must be attached to the bus as well.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.foundation.items.consumables.StealthBoy;
import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.common.foundation.items.misc.VioletReagent;
import com.gartevan.nukacraft.common.foundation.items.misc.AbraxoCleanerItem;
import com.gartevan.nukacraft.common.foundation.items.misc.ColoredHolotapeItem;
import com.gartevan.nukacraft.common.foundation.items.misc.HolotapeItem;
import com.gartevan.nukacraft.common.foundation.items.misc.IndustrialAbraxoItem;
import com.gartevan.nukacraft.common.foundation.items.misc.PaintJobItem;
import com.gartevan.nukacraft.common.foundation.items.misc.SpecialBookItem;
import com.gartevan.nukacraft.common.foundation.items.misc.WeaponDisplayItem;
import com.gartevan.nukacraft.common.registry.entities.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Materials, caps, holotapes, cleaners and the other misc items. Ids are the field names in lower case.
 */
public class ModItems {
    /**
     * Shares the item registry and the nukacraft namespace with the register in ModFood, so each
     * id must be unique across both registers.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "nukacraft");

    /** Bottle caps, the wasteland's currency. */
    public static final DeferredHolder<Item, Item> CAP = plain("cap");
    /**
     * Plain items with no behaviour of their own: stacks of 64 and common rarity. Recipes, loot
     * tables and language files refer to each one by its id.
     */
    public static final DeferredHolder<Item, Item> ACID_BUCKET = plain("acid_bucket");
    public static final DeferredHolder<Item, Item> ADVMAG = plain("advmag");
    public static final DeferredHolder<Item, Item> ALUMINIUM_INGOT = plain("aluminium_ingot");
    public static final DeferredHolder<Item, Item> ALUMINIUM_RADIATOR = plain("aluminium_radiator");
    public static final DeferredHolder<Item, Item> ASHDUST = plain("ashdust");
    public static final DeferredHolder<Item, Item> BALLISTIC_FIBER = plain("ballistic_fiber");
    public static final DeferredHolder<Item, Item> BLACK_TITANIUM_INGOT = plain("black_titanium_ingot");
    public static final DeferredHolder<Item, Item> CERAMIC = plain("ceramic");
    public static final DeferredHolder<Item, Item> CERPLATE = plain("cerplate");
    public static final DeferredHolder<Item, Item> CIRCUIT = plain("circuit");
    public static final DeferredHolder<Item, Item> COBALT_FLUX = plain("cobalt_flux");
    public static final DeferredHolder<Item, Item> COMPOSITE = plain("composite");
    public static final DeferredHolder<Item, Item> COPPER_WIRE = plain("copper_wire");
    public static final DeferredHolder<Item, Item> DEATHCLAW_HAND = plain("deathclaw_hand");
    public static final DeferredHolder<Item, Item> ELITE_REPAIR_KIT = plain("elite_repair_kit");
    public static final DeferredHolder<Item, Item> FIBER_OPTICS_BUNDLE = plain("fiber_optics_bundle");
    public static final DeferredHolder<Item, Item> FILTER = plain("filter");
    public static final DeferredHolder<Item, Item> FLUOR_FLUX = plain("fluor_flux");
    public static final DeferredHolder<Item, Item> GLOAMSAP = plain("gloamsap");
    public static final DeferredHolder<Item, Item> GLOWING_RESIN = plain("glowing_resin");
    public static final DeferredHolder<Item, Item> GLOW_MASS = plain("glow_mass");
    public static final DeferredHolder<Item, Item> LEAD_INGOT = plain("lead_ingot");
    public static final DeferredHolder<Item, Item> LEAD_PLATE = plain("lead_plate");
    public static final DeferredHolder<Item, Item> LEATHER_HARD = plain("leather_hard");
    public static final DeferredHolder<Item, Item> LOOSE_GEARS = plain("loose_gears");
    public static final DeferredHolder<Item, Item> LOOSE_SCREWS = plain("loose_screws");
    public static final DeferredHolder<Item, Item> LOOSE_SPRINGS = plain("loose_springs");
    public static final DeferredHolder<Item, Item> MAGNET = plain("magnet");
    public static final DeferredHolder<Item, Item> MIRELURK_EGG = plain("mirelurk_egg");
    public static final DeferredHolder<Item, Item> MOLDED_PLASTIC = plain("molded_plastic");
    public static final DeferredHolder<Item, Item> MOLERAT_TEETH = plain("molerat_teeth");
    public static final DeferredHolder<Item, Item> NUCLEAR_WASTE = plain("nuclear_waste");
    public static final DeferredHolder<Item, Item> PREWAR_MONEY = plain("prewar_money");
    public static final DeferredHolder<Item, Item> PURE_URAN_FLUX = plain("pure_uran_flux");
    public static final DeferredHolder<Item, Item> RAW_ADHESIVE = plain("raw_adhesive");
    public static final DeferredHolder<Item, Item> RAW_ALUMINIUM = plain("raw_aluminium");
    public static final DeferredHolder<Item, Item> RAW_BLACK_TITANIUM = plain("raw_black_titanium");
    public static final DeferredHolder<Item, Item> RAW_CLOTH = plain("raw_cloth");
    public static final DeferredHolder<Item, Item> RAW_FERTILIZER = plain("raw_fertilizer");
    public static final DeferredHolder<Item, Item> RAW_LEAD = plain("raw_lead");
    public static final DeferredHolder<Item, Item> RAW_RUBBER = plain("raw_rubber");
    public static final DeferredHolder<Item, Item> RAW_SILVER = plain("raw_silver");
    public static final DeferredHolder<Item, Item> RAW_URANIUM = plain("raw_uranium");
    public static final DeferredHolder<Item, Item> REPAIR_KIT = plain("repair_kit");
    public static final DeferredHolder<Item, Item> SATURNITE_INGOT = plain("saturnite_ingot");
    public static final DeferredHolder<Item, Item> SCARLET_FLUX = plain("scarlet_flux");
    public static final DeferredHolder<Item, Item> SCRAP = plain("scrap");
    public static final DeferredHolder<Item, Item> SILVER_INGOT = plain("silver_ingot");
    public static final DeferredHolder<Item, Item> STEELING = plain("steeling");
    public static final DeferredHolder<Item, Item> STEEL_INGOT = plain("steel_ingot");
    public static final DeferredHolder<Item, Item> TARGETING_CARD = plain("targeting_card");
    public static final DeferredHolder<Item, Item> ULTRACITE = plain("ultracite");
    public static final DeferredHolder<Item, Item> URANIUM_INGOT = plain("uranium_ingot");
    public static final DeferredHolder<Item, Item> VIOLET_FLUX = plain("violet_flux");
    /**
     * Has a class of its own, but gets the same default properties as a plain item.
     */
    public static final DeferredHolder<Item, Item> VIOLET_REAGENT = ITEMS.register("violet_reagent", () -> new VioletReagent(new Item.Properties()));
    public static final DeferredHolder<Item, Item> WASTE_ACID = plain("waste_acid");
    public static final DeferredHolder<Item, Item> WASTE_ANTISEPTIC = plain("waste_antiseptic");
    public static final DeferredHolder<Item, Item> WASTE_OIL = plain("waste_oil");
    public static final DeferredHolder<Item, Item> WEAPON_PARTS = plain("weapon_parts");
    /**
     * The holotapes share one class and stack to 1; they differ only by id.
     */
    public static final DeferredHolder<Item, Item> HOLO_1CC = ITEMS.register("holo_1cc", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HOLO_1D2 = ITEMS.register("holo_1d2", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HOLO_2D2 = ITEMS.register("holo_2d2", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HOLO_2D3 = ITEMS.register("holo_2d3", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HOLO_3D = ITEMS.register("holo_3d", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HOLO_3D3 = ITEMS.register("holo_3d3", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, Item> HOLO_3D4 = ITEMS.register("holo_3d4", () -> new HolotapeItem(new Item.Properties().stacksTo(1)));
    /**
     * Both cleaners are built with default properties.
     */
    public static final DeferredHolder<Item, Item> ABRAXO_CLEANER = ITEMS.register("abraxo_cleaner", () -> new AbraxoCleanerItem(new Item.Properties()));
    public static final DeferredHolder<Item, Item> INDUSTRIAL_ABRAXO_CLEANER = ITEMS.register("industrial_abraxo_cleaner", () -> new IndustrialAbraxoItem(new Item.Properties()));
    /**
     * Stacks to 1 and shows with epic rarity.
     */
    public static final DeferredHolder<Item, Item> SPECIAL_BOOK = ITEMS.register("special_book", () -> new SpecialBookItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)));
    /** 600 ticks of use, 30 seconds switched on. */
    public static final DeferredHolder<Item, Item> STEALTH_BOY = ITEMS.register("stealth_boy", () -> new StealthBoy(new Item.Properties().durability(600).rarity(Rarity.RARE)));
    /** Color Mod holotape: amber Pip-Boy shell and screen. */
    public static final DeferredHolder<Item, ColoredHolotapeItem> HOLO_COLOR_AMBER = ITEMS.register("holo_color_amber",
            () -> new ColoredHolotapeItem("amber", NbtColor.fromRgb(0xFFB642), new Item.Properties().stacksTo(1)));
    /** Paint for power armor at the station. */
    public static final DeferredHolder<Item, PaintJobItem> PAINT_JOB = ITEMS.register("paint_job", () -> new PaintJobItem(new Item.Properties()));
    /** Hangs a weapon display on a block face, the top and bottom faces included. */
    public static final DeferredHolder<Item, WeaponDisplayItem> WEAPON_DISPLAY = ITEMS.register("weapon_display",
            () -> new WeaponDisplayItem(ModEntities.WEAPON_DISPLAY.get(), new Item.Properties()));

    /**
     * Registers an Item with default properties under the given id: a stack of 64, common rarity
     * and no food value. The properties are created inside the supplier, so nothing is built until
     * the item registry event.
     */
    private static DeferredHolder<Item, Item> plain(String name) {
        return ITEMS.register(name, () -> new Item(new Item.Properties()));
    }

    /**
     * Must be called with the mod bus. The WEAPON_DISPLAY supplier calls
     * ModEntities.WEAPON_DISPLAY.get(), which throws unless ModEntities is registered on the bus
     * and its entity type has been built before items are made.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
