// Stand-in for Minecraft's MenuScreens: the screen registered for each menu type, opened when its client menu is built.
package net.minecraft.client.gui.screens;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new LinkedHashMap<>();

    static {
        ServerPlayer.CLIENT_MENU_OPENED.add(MenuScreens::open);
        register(MenuType.GENERIC_9x3, net.minecraft.client.gui.screens.inventory.ContainerScreen::new);
    }

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> constructor) {
        if (SCREENS.put(type, constructor) != null) {
            throw new IllegalStateException("Duplicate attempt to register a screen for " + type);
        }
    }

    /** The screen constructors registered so far, by menu type. */
    public static Map<MenuType<?>, ScreenConstructor<?, ?>> getScreens() {
        return Collections.unmodifiableMap(SCREENS);
    }

    /**
     * Builds the registered screen for a client menu just opened and shows it, after ScreenEvent.Opening
     * lets listeners swap or cancel it. A menu type without a screen opens nothing. The vanilla chest
     * screen is registered here, as the game registers its own screens.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void open(AbstractContainerMenu menu, Component title) {
        ScreenConstructor constructor = SCREENS.get(menu.getType());
        // This stub returns silently here, where the game logs a warning for a menu type with no
        // screen.
        if (constructor == null) {
            return;
        }
        Minecraft minecraft = Minecraft.getInstance();
        // The menu's contents follow the opening, as the container content packet does.
        minecraft.level.syncFromServer();
        Screen screen = constructor.create(menu, minecraft.player.getInventory(), title);
        ScreenEvent.Opening event = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(minecraft.screen, screen));
        if (!event.isCanceled()) {
            minecraft.setScreen(event.getNewScreen());
        }
    }

    /**
     * The screen a constructor builds, read from the constructor reference itself (the stand-in's
     * constructors are serializable for this): the class for {@code X::new}, else the lambda's method.
     */
    public static String screenName(ScreenConstructor<?, ?> constructor) {
        try {
            java.lang.reflect.Method writeReplace = constructor.getClass().getDeclaredMethod("writeReplace");
            writeReplace.setAccessible(true);
            java.lang.invoke.SerializedLambda lambda = (java.lang.invoke.SerializedLambda) writeReplace.invoke(constructor);
            String owner = lambda.getImplClass().substring(lambda.getImplClass().lastIndexOf('/') + 1);
            return "<init>".equals(lambda.getImplMethodName()) ? owner : owner + "." + lambda.getImplMethodName();
        } catch (ReflectiveOperationException e) {
            return constructor.getClass().getSimpleName();
        }
    }

    @FunctionalInterface
    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> extends java.io.Serializable {
        U create(T menu, Inventory inventory, Component title);
    }
}
