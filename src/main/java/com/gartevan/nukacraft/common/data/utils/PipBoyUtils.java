package com.gartevan.nukacraft.common.data.utils;

import com.gartevan.nukacraft.client.helpers.NbtColor;
import com.gartevan.nukacraft.common.registry.ModAttributes;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * The player's Pip-Boy colours, kept in the player's persistent data, and the rads it shows.
 */
public class PipBoyUtils {
    private static final String SCREEN_COLOR = "NukaPipBoyScreenColor";
    private static final String SHELL_COLOR = "NukaPipBoyShellColor";
    /** The stock green of the Pip-Boy screen. */
    private static final int DEFAULT_SCREEN_COLOR = 0x1AFF80;

    public static NbtColor getScreenColor(Player player) {
        // Without a stored colour the screen uses the stock green.
        return NbtColor.fromRgb(player.getPersistentData().contains(SCREEN_COLOR)
                ? player.getPersistentData().getInt(SCREEN_COLOR) : DEFAULT_SCREEN_COLOR);
    }

    /** Null while the shell keeps its stock palette. */
    @Nullable
    public static NbtColor getShellColor(Player player) {
        return player.getPersistentData().contains(SHELL_COLOR) ? NbtColor.fromRgb(player.getPersistentData().getInt(SHELL_COLOR)) : null;
    }

    public static void setScreenColor(NbtColor color, Player player) {
        // Stored as packed RGB under a mod-prefixed key in persistent data.
        player.getPersistentData().putInt(SCREEN_COLOR, color.toRgb());
    }

    public static void setShellColor(NbtColor color, Player player) {
        player.getPersistentData().putInt(SHELL_COLOR, color.toRgb());
    }

    public static int getPlayerRads(Player player) {
        // A player without the radiation attribute reads as 0 rads; the value is truncated, e.g.
        // 12.9 gives 12.
        return player.getAttributes().hasAttribute(ModAttributes.RADIATION) ? (int) player.getAttributeValue(ModAttributes.RADIATION) : 0;
    }
}
