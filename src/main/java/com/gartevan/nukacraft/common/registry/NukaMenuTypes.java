/*
 * Registers seven menu types on one deferred register. IMenuTypeExtension.create wraps each menu's
 * constructor that takes a window id, the player inventory and a buffer. The server side must
 * therefore open these menus with a call that writes that buffer, and the client reads it back in
 * the same order. register binds the deferred register to the mod event bus.
 */
package com.gartevan.nukacraft.common.registry;

import com.gartevan.nukacraft.client.render.gui.companion.CompanionMenu;
import com.gartevan.nukacraft.client.render.gui.merchant.FalloutMerchantMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.NukaColaFridgeMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.PipBoyMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.PowerArmorStationMenu;
import com.gartevan.nukacraft.common.foundation.container_menu.ScrapBoxMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every menu type of the mod. Each is built from its menu's buffer constructor, so the client side
 * reads the extra data the opener wrote.
 */
public class NukaMenuTypes {
    /**
     * Declared first so that the holders below, which call MENUS.register during static
     * initialisation, find it already set.
     */
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, "nukacraft");

    /**
     * PipBoyMenu::new resolves to the constructor that matches IContainerFactory's parameters:
     * window id, inventory and buffer.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PipBoyMenu>> PIPBOY =
            MENUS.register("pipboy", () -> IMenuTypeExtension.create(PipBoyMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<ScrapBoxMenu>> SCRAP_BOX_MENU =
            MENUS.register("scrap_box_menu", () -> IMenuTypeExtension.create(ScrapBoxMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<NukaColaFridgeMenu>> COLA_FRIDGE_MENU =
            MENUS.register("cola_fridge_menu", () -> IMenuTypeExtension.create(NukaColaFridgeMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<PowerArmorStationMenu>> ARMOR_STATION_MENU =
            MENUS.register("armor_station_menu", () -> IMenuTypeExtension.create(PowerArmorStationMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<FalloutMerchantMenu>> FALLOUT_MERCHANT =
            MENUS.register("fallout_merchant", () -> IMenuTypeExtension.create(FalloutMerchantMenu::new));
    public static final DeferredHolder<MenuType<?>, MenuType<CompanionMenu>> COMPANION_MENU =
            MENUS.register("companion_menu", () -> IMenuTypeExtension.create(CompanionMenu::new));
    /**
     * Holders are typed to the concrete menu class, so get() returns a MenuType that can be used
     * without a cast.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<PowerArmorMenu>> POWER_ARMOR_MENU =
            MENUS.register("power_armor_menu", () -> IMenuTypeExtension.create(PowerArmorMenu::new));

    /**
     * Attaches the register to the bus; without this call, every holder's get() throws.
     */
    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
