package com.gartevan.nukacraft.client;

import com.gartevan.nukacraft.client.render.gui.pipboy.DoorControlScreen;
import com.gartevan.nukacraft.client.render.gui.pipboy.HolotapeScreen;
import com.gartevan.nukacraft.common.foundation.items.misc.ColoredHolotapeItem;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;

/**
 * Opens the client-only screens that items and blocks start. Common code calls these only on the
 * client side, so a dedicated server never loads the screen classes.
 */
public class ClientScreens {
    /**
     * Replaces whatever screen is open. Must run on the client thread, since it touches
     * Minecraft's screen state.
     */
    public static void openHolotape(ColoredHolotapeItem holotape) {
        Minecraft.getInstance().setScreen(new HolotapeScreen(holotape));
    }

    /**
     * The screen is given only the terminal's position. It reads or sends anything else itself.
     */
    public static void openDoorControl(BlockPos terminalPos) {
        Minecraft.getInstance().setScreen(new DoorControlScreen(terminalPos));
    }
}
