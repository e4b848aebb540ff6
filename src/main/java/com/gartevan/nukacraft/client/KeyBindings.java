/*
 * Declares every key mapping of the mod and registers them all in one loop when
 * RegisterKeyMappingsEvent fires. The mappings are static finals made when the class loads,
 * grouped under three control categories. The ALL array is the only list the loop reads. The label
 * method turns a mapping's current binding into the bracketed footer text the screens show.
 * Several mappings start on the same default key: R is used for merchant reset, take all and
 * inspect reset, and E for both accept and station equip.
 */
package com.gartevan.nukacraft.client;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import org.lwjgl.glfw.GLFW;

/**
 * The mod's key mappings: opening the Pip-Boy (and its map and radio tabs), and the keys of the
 * terminal-style screens (merchant, companion, storage, power armour station and inspect view).
 * They are registered on the mod bus so they show in the controls menu and can be rebound.
 */
@EventBusSubscriber(value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class KeyBindings {
    /**
     * These strings are translation keys, shown as category headings in the controls menu.
     */
    public static final String CATEGORY_PIPBOY = "key.categories.nukacraft.pipboy";
    public static final String CATEGORY_UI = "key.categories.nukacraft.ui";
    public static final String CATEGORY_STATION = "key.categories.nukacraft.station";

    // Pip-Boy
    public static final KeyMapping KEY_OPEN_PIPBOY = new KeyMapping("key.nukacraft.open_pipboy", GLFW.GLFW_KEY_P, CATEGORY_PIPBOY);
    /**
     * Map and radio each have a key of their own, beside the plain open key.
     */
    public static final KeyMapping KEY_OPEN_PIPBOY_MAP = new KeyMapping("key.nukacraft.open_pipboy_map", GLFW.GLFW_KEY_M, CATEGORY_PIPBOY);
    public static final KeyMapping KEY_OPEN_PIPBOY_RADIO = new KeyMapping("key.nukacraft.open_pipboy_radio", GLFW.GLFW_KEY_N, CATEGORY_PIPBOY);

    // Shared screen keys
    public static final KeyMapping KEY_UI_CLOSE = new KeyMapping("key.nukacraft.ui_close", GLFW.GLFW_KEY_TAB, CATEGORY_UI);
    /**
     * E is also the default of KEY_STATION_EQUIP, and vanilla binds E to the inventory by default.
     */
    public static final KeyMapping KEY_UI_ACCEPT = new KeyMapping("key.nukacraft.ui_accept", GLFW.GLFW_KEY_E, CATEGORY_UI);
    /**
     * Q is vanilla's default drop key as well.
     */
    public static final KeyMapping KEY_UI_SORT = new KeyMapping("key.nukacraft.ui_sort", GLFW.GLFW_KEY_Q, CATEGORY_UI);
    public static final KeyMapping KEY_UI_INSPECT = new KeyMapping("key.nukacraft.ui_inspect", GLFW.GLFW_KEY_X, CATEGORY_UI);
    /**
     * T is vanilla's default chat key as well.
     */
    public static final KeyMapping KEY_UI_THEME = new KeyMapping("key.nukacraft.ui_theme", GLFW.GLFW_KEY_T, CATEGORY_UI);

    // Merchant
    public static final KeyMapping KEY_MERCHANT_CONFIRM = new KeyMapping("key.nukacraft.merchant_confirm", GLFW.GLFW_KEY_Y, CATEGORY_UI);
    /**
     * R is also the default of KEY_CONTAINER_TAKE_ALL and KEY_INSPECT_RESET.
     */
    public static final KeyMapping KEY_MERCHANT_RESET = new KeyMapping("key.nukacraft.merchant_reset", GLFW.GLFW_KEY_R, CATEGORY_UI);

    // Companion
    public static final KeyMapping KEY_COMPANION_FOLLOW = new KeyMapping("key.nukacraft.companion_follow", GLFW.GLFW_KEY_F, CATEGORY_UI);
    /**
     * F is vanilla's default swap-hands key as well.
     */
    public static final KeyMapping KEY_COMPANION_RIDE = new KeyMapping("key.nukacraft.companion_ride", GLFW.GLFW_KEY_G, CATEGORY_UI);

    // Storage
    public static final KeyMapping KEY_CONTAINER_STORE_ALL = new KeyMapping("key.nukacraft.container_store_all", GLFW.GLFW_KEY_Z, CATEGORY_UI);
    /**
     * Same default R as merchant reset and inspect reset.
     */
    public static final KeyMapping KEY_CONTAINER_TAKE_ALL = new KeyMapping("key.nukacraft.container_take_all", GLFW.GLFW_KEY_R, CATEGORY_UI);

    // Power armour station
    public static final KeyMapping KEY_STATION_EQUIP = new KeyMapping("key.nukacraft.station_equip", GLFW.GLFW_KEY_E, CATEGORY_STATION);
    public static final KeyMapping KEY_STATION_MODIFY = new KeyMapping("key.nukacraft.station_modify", GLFW.GLFW_KEY_C, CATEGORY_STATION);
    public static final KeyMapping KEY_STATION_MASK = new KeyMapping("key.nukacraft.station_mask", GLFW.GLFW_KEY_V, CATEGORY_STATION);
    /**
     * Enter applies and Delete removes, so the two mod actions sit on separate keys.
     */
    public static final KeyMapping KEY_STATION_APPLY_MOD = new KeyMapping("key.nukacraft.station_apply_mod", GLFW.GLFW_KEY_ENTER, CATEGORY_STATION);
    public static final KeyMapping KEY_STATION_REMOVE_MOD = new KeyMapping("key.nukacraft.station_remove_mod", GLFW.GLFW_KEY_DELETE, CATEGORY_STATION);
    /**
     * The bracket keys step back and forth through the armour parts.
     */
    public static final KeyMapping KEY_STATION_PART_PREV = new KeyMapping("key.nukacraft.station_part_prev", GLFW.GLFW_KEY_LEFT_BRACKET, CATEGORY_STATION);
    public static final KeyMapping KEY_STATION_PART_NEXT = new KeyMapping("key.nukacraft.station_part_next", GLFW.GLFW_KEY_RIGHT_BRACKET, CATEGORY_STATION);

    // Inspect view
    public static final KeyMapping KEY_INSPECT_SPIN = new KeyMapping("key.nukacraft.inspect_spin", GLFW.GLFW_KEY_S, CATEGORY_UI);
    /**
     * The third mapping with default R.
     */
    public static final KeyMapping KEY_INSPECT_RESET = new KeyMapping("key.nukacraft.inspect_reset", GLFW.GLFW_KEY_R, CATEGORY_UI);

    /**
     * Holds all 23 mappings declared above; a new mapping must be added here too, or it never
     * reaches the event and stays out of the controls menu.
     */
    private static final KeyMapping[] ALL = {
            KEY_OPEN_PIPBOY, KEY_OPEN_PIPBOY_MAP, KEY_OPEN_PIPBOY_RADIO,
            KEY_UI_CLOSE, KEY_UI_ACCEPT, KEY_UI_SORT, KEY_UI_INSPECT, KEY_UI_THEME,
            KEY_MERCHANT_CONFIRM, KEY_MERCHANT_RESET,
            KEY_COMPANION_FOLLOW, KEY_COMPANION_RIDE,
            KEY_CONTAINER_STORE_ALL, KEY_CONTAINER_TAKE_ALL,
            KEY_STATION_EQUIP, KEY_STATION_MODIFY, KEY_STATION_MASK, KEY_STATION_APPLY_MOD,
            KEY_STATION_REMOVE_MOD, KEY_STATION_PART_PREV, KEY_STATION_PART_NEXT,
            KEY_INSPECT_SPIN, KEY_INSPECT_RESET
    };

    /**
     * Runs once on the mod bus during client start-up.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        for (KeyMapping mapping : ALL) {
            event.register(mapping);
        }
    }

    /**
     * A footer caption with the key currently bound, e.g. "[E] ACCEPT". The key name follows any
     * rebinding, so the captions stay right after the controls change.
     */
    public static String label(KeyMapping key, String text) {
        // Built on every call, so a key bound to Enter with text APPLY gives "[ENTER] APPLY";
        // toUpperCase uses the default locale.
        return "[" + key.getTranslatedKeyMessage().getString().toUpperCase() + "] " + text;
    }
}
