/*
 * Declares the mod's weapon and ammunition items as entries of one deferred item register under
 * the nukacraft namespace. Each static field queues a supplier with the register as the class
 * initialises, in declaration order, and keeps the holder it gets back. No item object exists
 * until register hands the register to the mod event bus and the item registry event runs the
 * suppliers. Guns and melee weapons are limited to one per stack, ammunition goes through the
 * shared ammo helper, and throwables are plain items. Other code reaches an item through its
 * holder, which resolves only after registration.
 */
package com.gartevan.nukacraft.common.registry.items;

import com.gartevan.ntgl.common.foundation.item.AmmoItem;
import com.gartevan.nukacraft.common.foundation.items.frame.FusionCoreItem;
import com.gartevan.nukacraft.common.foundation.items.guns.MissileLauncher;
import com.gartevan.nukacraft.common.foundation.items.guns.NukaGunItem;
import com.gartevan.nukacraft.common.foundation.items.guns.TechnicGun;
import com.gartevan.nukacraft.common.foundation.items.guns.TeslaGun;
import com.gartevan.nukacraft.common.foundation.items.melee.NukaMeleeItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Guns, melee weapons, ammunition and throwables. Ids are the field names in lower case. Energy
 * weapons are TechnicGuns; the other guns NukaGunItems.
 */
public class ModWeapons {
    /**
     * Must stay the first static field. The holders below, including those built through ammo, use
     * it during static initialisation, which runs top to bottom, so moving it lower would leave it
     * null when they run. Other item registers share the nukacraft namespace, so an id reused in
     * any of them clashes when the item registry is filled.
     */
    public static final DeferredRegister<Item> WEAPONS = DeferredRegister.create(Registries.ITEM, "nukacraft");

    // --- Guns ---
    public static final DeferredHolder<Item, NukaGunItem> PISTOL10MM = WEAPONS.register("pistol10mm", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    /**
     * Every gun and melee supplier builds its own Item.Properties with stacksTo(1), so each weapon
     * takes a whole slot. A line copied without that call would give the weapon the default stack
     * size of 64.
     */
    public static final DeferredHolder<Item, NukaGunItem> CLASSIC10MM = WEAPONS.register("classic10mm", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> SCOUT10MM = WEAPONS.register("scout10mm", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> PIPE_PISTOL = WEAPONS.register("pipe_pistol", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> PIPE_REVOLVER = WEAPONS.register("pipe_revolver", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> POWDERGUN = WEAPONS.register("powdergun", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> SHOTGUN = WEAPONS.register("shotgun", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    /**
     * The laser weapons and GATLING_LASER are built as TechnicGun. The holder's second type
     * argument has to match the class the supplier builds, or the assignment does not compile.
     */
    public static final DeferredHolder<Item, TechnicGun> LASER_PISTOL = WEAPONS.register("laser_pistol", () -> new TechnicGun(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, TechnicGun> CLASSIC_LASER_PISTOL = WEAPONS.register("classic_laser_pistol", () -> new TechnicGun(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, TechnicGun> LASER_RIFLE = WEAPONS.register("laser_rifle", () -> new TechnicGun(new Item.Properties().stacksTo(1)));
    /**
     * Both flamers are ordinary NukaGunItems, like the ballistic guns.
     */
    public static final DeferredHolder<Item, NukaGunItem> FLAMER = WEAPONS.register("flamer", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> HANDMADE_FLAMER = WEAPONS.register("handmade_flamer", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> MINIGUN = WEAPONS.register("minigun", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> BROADSIDER = WEAPONS.register("broadsider", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, TechnicGun> GATLING_LASER = WEAPONS.register("gatling_laser", () -> new TechnicGun(new Item.Properties().stacksTo(1)));
    /**
     * The missile launcher is the only MissileLauncher in this register.
     */
    public static final DeferredHolder<Item, MissileLauncher> MISSILE_LAUNCHER = WEAPONS.register("missile_launcher", () -> new MissileLauncher(new Item.Properties().stacksTo(1)));
    /**
     * The tesla rifle is built as TeslaGun, a class of its own, not as TechnicGun.
     */
    public static final DeferredHolder<Item, TeslaGun> TESLA_RIFLE = WEAPONS.register("tesla_rifle", () -> new TeslaGun(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaGunItem> FATMAN = WEAPONS.register("fatman", () -> new NukaGunItem(new Item.Properties().stacksTo(1)));

    // --- Melee ---
    public static final DeferredHolder<Item, NukaMeleeItem> BASEBALL_BAT = WEAPONS.register("baseball_bat", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    /**
     * Melee weapons are NukaMeleeItems, one per stack. The string passed to register is the id
     * that worlds, models and recipes look up; the field name plays no part in it.
     */
    public static final DeferredHolder<Item, NukaMeleeItem> MACHETE = WEAPONS.register("machete", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> COMBAT_KNIFE = WEAPONS.register("combat_knife", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> CROWBAR = WEAPONS.register("crowbar", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> SECURITY_BATON = WEAPONS.register("security_baton", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> PIPE_WRENCH = WEAPONS.register("pipe_wrench", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> SHIV = WEAPONS.register("shiv", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> POOLCUE = WEAPONS.register("poolcue", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> KOMI = WEAPONS.register("komi", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> CLEAVER = WEAPONS.register("cleaver", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> CANE = WEAPONS.register("cane", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> GOLF_DRIVER = WEAPONS.register("golf_driver", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> COMBAT_PIPE = WEAPONS.register("combat_pipe", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> COSMIC_KNIFE = WEAPONS.register("cosmic_knife", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> KATANA = WEAPONS.register("katana", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> FIRE_AXE = WEAPONS.register("fire_axe", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> HATCHET = WEAPONS.register("hatchet", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> NUKA_BREAK = WEAPONS.register("nuka_break", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> HAMMER = WEAPONS.register("hammer", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));
    public static final DeferredHolder<Item, NukaMeleeItem> ROLLPIN = WEAPONS.register("rollpin", () -> new NukaMeleeItem(new Item.Properties().stacksTo(1)));

    // --- Ammunition ---
    public static final DeferredHolder<Item, AmmoItem> ROUND38 = ammo("round38");
    /**
     * Ammunition entries go through ammo, which gives each an AmmoItem with default properties, so
     * rounds stack to the default of 64, unlike the weapons.
     */
    public static final DeferredHolder<Item, AmmoItem> ROUND10MM = ammo("round10mm");
    public static final DeferredHolder<Item, AmmoItem> FUSION_CELL = ammo("fusion_cell");
    public static final DeferredHolder<Item, AmmoItem> ROUND45 = ammo("round45");
    public static final DeferredHolder<Item, AmmoItem> SHOT_SHELL = ammo("shot_shell");
    public static final DeferredHolder<Item, AmmoItem> ROUND5MM = ammo("round5mm");
    public static final DeferredHolder<Item, AmmoItem> STEEL_BALL = ammo("steel_ball");
    /**
     * STEEL_BALL and STEEL_BALLS are two separate items whose ids differ only by the trailing s.
     */
    public static final DeferredHolder<Item, AmmoItem> STEEL_BALLS = ammo("steel_balls");
    public static final DeferredHolder<Item, AmmoItem> MISSILE = ammo("missile");
    public static final DeferredHolder<Item, AmmoItem> MISSILE_MINI = ammo("missile_mini");
    public static final DeferredHolder<Item, AmmoItem> MININUKE = ammo("mininuke");
    public static final DeferredHolder<Item, AmmoItem> FUEL = ammo("fuel");
    public static final DeferredHolder<Item, AmmoItem> CANNONBALL = ammo("cannonball");
    /**
     * Piercing rounds are separate items with their own ids, so ROUND10MM and ROUND10MM_PIERCING
     * never share a stack.
     */
    public static final DeferredHolder<Item, AmmoItem> ROUND10MM_PIERCING = ammo("round10mm_piercing");
    public static final DeferredHolder<Item, AmmoItem> ROUND38_PIERCING = ammo("round38_piercing");
    public static final DeferredHolder<Item, AmmoItem> ROUND45_PIERCING = ammo("round45_piercing");
    public static final DeferredHolder<Item, AmmoItem> ROUND5MM_PIERCING = ammo("round5mm_piercing");
    /** Powers a power armor frame; its damage is the spent charge, out of 100. */
    public static final DeferredHolder<Item, FusionCoreItem> FUSION_CORE = WEAPONS.register("fusion_core", () -> new FusionCoreItem(new Item.Properties().durability(100)));

    // --- Throwables ---
    public static final DeferredHolder<Item, Item> GRENADE = WEAPONS.register("grenade", () -> new Item(new Item.Properties()));
    /**
     * Throwables are bare Item instances with default properties. They stack to 64, and these
     * entries give them no behaviour beyond a plain item's.
     */
    public static final DeferredHolder<Item, Item> MOLOTOV = WEAPONS.register("molotov", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> MOLOTOV_COLA = WEAPONS.register("molotov_cola", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> HOLY_GRENADE = WEAPONS.register("holy_grenade", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> GRENADE_FIRE = WEAPONS.register("grenade_fire", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> GRENADE_FIRE_FLOATER = WEAPONS.register("grenade_fire_floater", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> GRENADE_TOXIC_FLOATER = WEAPONS.register("grenade_toxic_floater", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> BASEBALL_GRENADE = WEAPONS.register("baseball_grenade", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> STUN_GRENADE = WEAPONS.register("stun_grenade", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> DYNAMITE_STICK = WEAPONS.register("dynamite_stick", () -> new Item(new Item.Properties()));
    public static final DeferredHolder<Item, Item> GOO = WEAPONS.register("goo", () -> new Item(new Item.Properties()));

    /**
     * Shared shape for every ammunition entry: it registers name on WEAPONS with a new AmmoItem
     * for each supplier call. It runs during static initialisation, so it relies on WEAPONS having
     * been assigned already.
     */
    private static DeferredHolder<Item, AmmoItem> ammo(String name) {
        // The lambda defers construction, so the AmmoItem is created only when the item registry
        // event calls the supplier, not when the field is initialised.
        return WEAPONS.register(name, () -> new AmmoItem(new Item.Properties()));
    }

    /**
     * Attaches the register to the mod event bus. Until this runs, the suppliers never run and
     * every holder above stays unbound, so it has to happen before the item registry event fires.
     */
    public static void register(IEventBus eventBus) {
        WEAPONS.register(eventBus);
    }
}
