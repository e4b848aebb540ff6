/*
 * Registers the spawn egg items, one per mob, through a deferred item register in the "nukacraft"
 * namespace. Each holder gets a supplier that builds a SpawnEggItem from a ModMobs entity holder
 * and two colours. The supplier runs only when the register fires, so each ModMobs holder it reads
 * must already be bound by then. The holders stay unbound until register(bus) attaches the
 * register to the mod event bus.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.nukacraft.common.datagen.utils.annotations.ItemModelGen;
import com.gartevan.nukacraft.common.datagen.utils.enums.ItemParent;
import com.gartevan.nukacraft.common.registry.entities.ModMobs;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static state. Everything here is created when the class loads and filled in by the
 * event bus, so there is nothing to instantiate.
 */
public class SpawnEggs {
    /**
     * The single register that owns every egg below. Each register call adds a deferred entry
     * under this namespace. A name used twice in this register fails at registration, so every
     * string id must be unique.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "nukacraft");
    
    /**
     * Each egg is tagged with the SPAWN_EGG parent. An egg added without this annotation still
     * registers, but it does not carry the tag. The two hex ints are the egg's base colour and
     * then its spot colour as packed RGB. For example, 0x545454 splits into red, green and blue
     * bytes of 0x54 each, which gives a grey.
     */
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> FRANK_HORRIGAN_SPAWN_EGG =
            ITEMS.register("frank_horrigan_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.FRANK_HORRIGAN.get(), 0x545454, 0x498000, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> RAIDER_SPAWN_EGG =
            ITEMS.register("raider_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.RAIDER.get(), 0xCDB59B, 0x85725C, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> GHOUL_SPAWN_EGG =
            ITEMS.register("ghoul_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.GHOUL.get(), 0x645916, 0x3E6814, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> RADROACH_SPAWN_EGG =
            ITEMS.register("radroach_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.RADROACH.get(), 0x37271E, 0x97574B, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> ANT_SPAWN_EGG =
            ITEMS.register("ant_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.ANT.get(), 0x480F1E, 0x16060B, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> BLOATFLY_SPAWN_EGG =
            ITEMS.register("bloatfly_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.BLOATFLY.get(), 0x355C66, 0x99481D, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> BRAHMIN_SPAWN_EGG =
            ITEMS.register("brahmin_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.BRAHMIN.get(), 0x7B4D6D, 0x342B2F, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> IGUANA_SPAWN_EGG =
            ITEMS.register("iguana_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.IGUANA.get(), 0xB1AE8B, 0x2A2A25, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> RADSTAG_SPAWN_EGG =
            ITEMS.register("radstag_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.RADSTAG.get(), 0x570E3A, 0x895B2E, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> BIGHORNER_SPAWN_EGG =
            ITEMS.register("bighorner_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.BIGHORNER.get(), 0x817C74, 0xA8571A, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> DEATHCLAW_SPAWN_EGG =
            ITEMS.register("deathclaw_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.DEATHCLAW.get(), 0x283033, 0x655F58, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> MOTHMAN_SPAWN_EGG =
            ITEMS.register("mothman_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.MOTHMAN.get(), 0x2A1929, 0x8E1212, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> RADSCORPION_SPAWN_EGG =
            ITEMS.register("radscorpion_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.RADSCORPION.get(), 0x10162A, 0xA8561B, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> CAZADOR_SPAWN_EGG =
            ITEMS.register("cazador_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.CAZADOR.get(), 0x134952, 0xC8801A, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> MANTIS_SPAWN_EGG =
            ITEMS.register("mantis_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.MANTIS.get(), 0x09EB2F, 0xEBD509, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> MIRELURK_SPAWN_EGG =
            ITEMS.register("mirelurk_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.MIRELURK.get(), 0x152F3F, 0x205D4C, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> MOLERAT_SPAWN_EGG =
            ITEMS.register("molerat_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.MOLERAT.get(), 0x44102A, 0x935652, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> ASSAULTRON_SPAWN_EGG =
            ITEMS.register("assaultron_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.ASSAULTRON.get(), 0x065649, 0x1B2525, new Item.Properties()));
    /**
     * The three securitron eggs share the same colour pair. They look the same in an inventory and
     * differ only by registry id and the mob they spawn.
     */
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> SECURITRON_SPAWN_EGG =
            ITEMS.register("securitron_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.SECURITRON.get(), 0x225062, 0x6E7272, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> BERSERK_SECURITRON_SPAWN_EGG =
            ITEMS.register("berserk_securitron_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.BERSERK_SECURITRON.get(), 0x225062, 0x6E7272, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> MUGGY_SECURITRON_SPAWN_EGG =
            ITEMS.register("muggy_securitron_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.MUGGY_SECURITRON.get(), 0x225062, 0x6E7272, new Item.Properties()));
    /**
     * The eyebot, protectron and robobrain eggs likewise share one dark and light grey pair.
     */
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> EYEBOT_SPAWN_EGG =
            ITEMS.register("eyebot_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.EYEBOT.get(), 0x2E2E2E, 0xCFCFCF, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> PROTECTRON_SPAWN_EGG =
            ITEMS.register("protectron_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.PROTECTRON.get(), 0x2E2E2E, 0xCFCFCF, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> ROBOBRAIN_SPAWN_EGG =
            ITEMS.register("robobrain_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.ROBOBRAIN.get(), 0x2E2E2E, 0xCFCFCF, new Item.Properties()));
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> ROBODOG_SPAWN_EGG =
            ITEMS.register("robodog_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.ROBODOG.get(), 0x6B6B6B, 0x543A21, new Item.Properties()));
    /**
     * The registry id here is "merchant_spawn_egg", while the mob is WASTELAND_MERCHANT. The id is
     * taken from the string, not from the field or mob name, so models and lang keys must use this
     * id.
     */
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> MERCHANT_SPAWN_EGG =
            ITEMS.register("merchant_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.WASTELAND_MERCHANT.get(), 0x563C33, 0xBD8B72, new Item.Properties()));
    /**
     * A default Item.Properties gives every egg the standard stack size of 64 and no other
     * settings.
     */
    @ItemModelGen(parent = ItemParent.SPAWN_EGG)
    public static final DeferredHolder<Item, SpawnEggItem> COMPANION_SPAWN_EGG =
            ITEMS.register("companion_spawn_egg", () ->
                    new SpawnEggItem(ModMobs.COMPANION.get(), 0x2244AA, 0xEBC843, new Item.Properties()));
    /**
     * Must be called once with the mod event bus during mod construction. Before that, calling
     * get() on any holder above fails because nothing has been registered.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
