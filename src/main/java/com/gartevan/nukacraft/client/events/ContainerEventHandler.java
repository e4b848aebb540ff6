package com.gartevan.nukacraft.client.events;

import com.gartevan.nukacraft.NukaConfig;
import com.gartevan.nukacraft.client.render.gui.container.FalloutContainerScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@EventBusSubscriber(modid = "nukacraft", value = Dist.CLIENT)
public class ContainerEventHandler {

    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * HIGH priority lets this swap happen before normal-priority listeners see the screen.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onScreenOpen(ScreenEvent.Opening event) {
        if (!NukaConfig.CLIENT.useFalloutStorageUI.get()) {
            return;
        }

        Screen screen = event.getNewScreen();

        if (!isSupportedContainerScreen(screen)) {
            return;
        }

        // Get the container menu from the opening screen
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        if (player == null) return;

        // The container menu should already be set by the time the screen opens
        AbstractContainerMenu menu = player.containerMenu;

        // The player's own inventory menu is never replaced by the storage screen.
        if (menu == player.inventoryMenu) {
            // This is the player's own inventory, don't intercept
            return;
        }

        // Get the title from the original screen
        Component title = screen instanceof AbstractContainerScreen<?> acs
                ? acs.getTitle()
                : Component.literal("Container");

        LOGGER.debug("Intercepting container screen: {} -> FalloutContainerScreen",
                screen.getClass().getSimpleName());

        // Replace with Fallout storage screen
        FalloutContainerScreen falloutScreen = new FalloutContainerScreen(
                menu,
                player.getInventory(),
                title
        );

        // The storage screen reuses the container menu already open, so the server-side container
        // stays the same.
        event.setNewScreen(falloutScreen);
    }

    /**
     * Check if the screen is a container screen we should replace.
     */
    private static boolean isSupportedContainerScreen(Screen screen) {
        // Only plain chest-style and shulker box screens are replaced; every other container
        // screen opens unchanged.
        return screen instanceof ContainerScreen || screen instanceof ShulkerBoxScreen;
    }
}
